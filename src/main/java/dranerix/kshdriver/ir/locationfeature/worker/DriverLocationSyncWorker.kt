package dranerix.kshdriver.ir.locationfeature.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.driverlocation.DriverLocationRepo
import driver.truck.repository.UploadResult

/** Drains the location queue; a result that asks for a later try makes WorkManager run it again. */
class DriverLocationSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val locationRepo: DriverLocationRepo,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = when (locationRepo.drainQueue()) {
        UploadResult.Retry, is UploadResult.Stop -> Result.retry()
        else -> Result.success()
    }
}
