/*
 * Enqueues one-time work that runs DriverLocationSyncWorker under a fixed unique name. WorkManager
 * is initialized with the application's worker factory the first time the scheduler needs it.
 */
package driverlocation

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dranerix.kshdriver.ir.DraneRixApplication
import dranerix.kshdriver.ir.locationfeature.worker.DriverLocationSyncWorker
import java.util.concurrent.TimeUnit

/** Enqueues the queue drain as unique work. */
class DriverLocationSyncScheduler(private val context: Context) {

    // WorkManager runs the app's workers through the factory the application built.
    private val workManager: WorkManager by lazy {
        // On first access, WorkManager is initialized with app.workerFactory, so the worker can be
        // built with its repository argument.
        val app = context.applicationContext as DraneRixApplication
        WorkManager.initialize(app, Configuration.Builder().setWorkerFactory(app.workerFactory).build())
        WorkManager.getInstance(app)
    }

    /**
     * The backoff is LINEAR with a 10 s base, so each Result.retry waits about 10 s times the
     * attempt count: roughly 10 s, then 20 s, then 30 s.
     */
    fun schedule() {
        val request = OneTimeWorkRequest.Builder(DriverLocationSyncWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .build()
        // With KEEP, a request is dropped while work of this name is still pending or running, so
        // repeated calls do not stack.
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    companion object {
        /**
         * This name is what makes the work unique.
         */
        const val WORK_NAME = "driver_location_sync"
    }
}
