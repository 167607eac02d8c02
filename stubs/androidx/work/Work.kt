// Stands in for androidx.work (WorkManager and the worker types the app uses): unique one-time work on a background thread, linear backoff.
package androidx.work

import android.content.Context
import android.util.Log
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

class WorkerParameters(val id: UUID, val runAttemptCount: Int)

abstract class ListenableWorker(appContext: Context, params: WorkerParameters) {
    internal abstract fun runWork(): Result

    sealed class Result {
        class Success : Result()
        class Retry : Result()
        class Failure : Result()
        companion object {
            @JvmStatic fun success(): Result = Success()
            @JvmStatic fun retry(): Result = Retry()
        }
    }
}

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    abstract suspend fun doWork(): Result
    override fun runWork(): Result = runBlocking { doWork() }
}

abstract class WorkerFactory {
    abstract fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker?
}

class Configuration private constructor(val workerFactory: WorkerFactory) {
    class Builder {
        private var factory: WorkerFactory? = null
        fun setWorkerFactory(workerFactory: WorkerFactory) = apply { factory = workerFactory }
        /**
         * This stub throws when no WorkerFactory was set, while the real Configuration.Builder
         * falls back to the default WorkerFactory.
         */
        fun build() = Configuration(checkNotNull(factory) { "no WorkerFactory" })
    }
}

enum class BackoffPolicy { LINEAR }

enum class ExistingWorkPolicy { KEEP }

class OneTimeWorkRequest private constructor(
    val id: UUID, val workerClassName: String, val backoffDelayMillis: Long,
) {
    class Builder(workerClass: Class<out ListenableWorker>) {
        private val name = workerClass.name
        private var delayMillis = 30_000L
        fun setBackoffCriteria(policy: BackoffPolicy, delay: Long, unit: TimeUnit) = apply { delayMillis = unit.toMillis(delay) }
        fun build() = OneTimeWorkRequest(UUID.randomUUID(), name, delayMillis)
    }
}

class WorkInfo(val id: UUID, val state: State, val runAttemptCount: Int) {
    enum class State { ENQUEUED, RUNNING, SUCCEEDED, FAILED;
        val isFinished get() = this == SUCCEEDED || this == FAILED }
}

class WorkManager private constructor(private val appContext: Context, private val configuration: Configuration) {
    private class Work(val request: OneTimeWorkRequest) {
        @Volatile var state = WorkInfo.State.ENQUEUED
        @Volatile var attempts = 0
        fun info() = WorkInfo(request.id, state, attempts)
    }

    private val executor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { Thread(it, "WorkManager").apply { isDaemon = true } }
    /**
     * Unique work lives only in this in-memory map and is lost with the process, while the real
     * WorkManager keeps work in its database and runs it again after a restart.
     */
    private val unique = HashMap<String, Work>()

    @Synchronized
    fun enqueueUniqueWork(uniqueWorkName: String, existingWorkPolicy: ExistingWorkPolicy, work: OneTimeWorkRequest) {
        if (unique[uniqueWorkName]?.state?.isFinished == false) return // KEEP
        val new = Work(work)
        unique[uniqueWorkName] = new
        executor.execute { run(new) }
    }

    @Synchronized
    fun getWorkInfosForUniqueWork(uniqueWorkName: String) =
        CompletableFuture.completedFuture(listOfNotNull(unique[uniqueWorkName]?.info()))

    private fun run(work: Work) {
        work.state = WorkInfo.State.RUNNING
        val request = work.request
        val result = try {
            val params = WorkerParameters(request.id, work.attempts)
            val worker = configuration.workerFactory.createWorker(appContext, request.workerClassName, params)
                ?: error("no worker for ${request.workerClassName}")
            worker.runWork()
        } catch (e: Exception) {
            Log.e("WM-WorkerWrapper", "Work ${request.workerClassName} failed", e)
            ListenableWorker.Result.Failure()
        }
        synchronized(this) {
            when (result) {
                is ListenableWorker.Result.Success -> work.state = WorkInfo.State.SUCCEEDED
                is ListenableWorker.Result.Failure -> work.state = WorkInfo.State.FAILED
                is ListenableWorker.Result.Retry -> {
                    work.attempts++
                    work.state = WorkInfo.State.ENQUEUED
                    executor.schedule({ run(work) }, request.backoffDelayMillis * work.attempts, TimeUnit.MILLISECONDS) // LINEAR
                }
            }
        }
    }

    companion object {
        @Volatile private var instance: WorkManager? = null

        /** Sets up WorkManager for this application; a new application (process) replaces the old one. */
        @JvmStatic
        fun initialize(context: Context, configuration: Configuration) {
            // A second call replaces the instance here, while the real WorkManager.initialize
            // throws IllegalStateException once it is already initialized.
            instance?.executor?.shutdownNow()
            instance = WorkManager(context.applicationContext, configuration)
        }

        @JvmStatic
        fun getInstance(context: Context): WorkManager = instance?.takeIf { it.appContext === context.applicationContext }
            ?: throw IllegalStateException("WorkManager is not initialized properly.")
    }
}
