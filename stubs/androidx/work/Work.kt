// Stands in for androidx.work (WorkManager and the worker types the app uses): unique one-time work
// run on a background thread through the configured WorkerFactory, with backoff on retry.
package androidx.work

import android.content.Context
import android.util.Log
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

class WorkerParameters(val id: UUID, val runAttemptCount: Int)

abstract class ListenableWorker(val applicationContext: Context, val params: WorkerParameters) {
    val id: UUID get() = params.id
    val runAttemptCount: Int get() = params.runAttemptCount

    internal abstract fun runWork(): Result

    sealed class Result {
        class Success : Result()
        class Retry : Result()
        class Failure : Result()
        companion object {
            @JvmStatic fun success(): Result = Success()
            @JvmStatic fun retry(): Result = Retry()
            @JvmStatic fun failure(): Result = Failure()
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
        fun build() = Configuration(checkNotNull(factory) { "no WorkerFactory" })
    }
}

enum class BackoffPolicy { EXPONENTIAL, LINEAR }

enum class ExistingWorkPolicy { REPLACE, KEEP }

class OneTimeWorkRequest private constructor(
    val id: UUID, val workerClassName: String, val backoffPolicy: BackoffPolicy, val backoffDelayMillis: Long,
) {
    class Builder(workerClass: Class<out ListenableWorker>) {
        private val name = workerClass.name
        private var policy = BackoffPolicy.EXPONENTIAL
        private var delayMillis = 30_000L
        fun setBackoffCriteria(policy: BackoffPolicy, delay: Long, unit: TimeUnit) = apply {
            this.policy = policy
            delayMillis = unit.toMillis(delay).coerceAtLeast(10_000L)
        }
        fun build() = OneTimeWorkRequest(UUID.randomUUID(), name, policy, delayMillis)
    }
}

class WorkInfo(val id: UUID, val state: State, val runAttemptCount: Int) {
    enum class State { ENQUEUED, RUNNING, SUCCEEDED, FAILED, CANCELLED;
        val isFinished get() = this == SUCCEEDED || this == FAILED || this == CANCELLED }
}

class WorkManager private constructor(private val appContext: Context, private val configuration: Configuration) {
    private class Work(val request: OneTimeWorkRequest) {
        @Volatile var state = WorkInfo.State.ENQUEUED
        @Volatile var attempts = 0
        var pending: Future<*>? = null
        fun info() = WorkInfo(request.id, state, attempts)
    }

    private val executor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { Thread(it, "WorkManager").apply { isDaemon = true } }
    private val unique = HashMap<String, Work>()

    @Synchronized
    fun enqueueUniqueWork(uniqueWorkName: String, existingWorkPolicy: ExistingWorkPolicy, work: OneTimeWorkRequest) {
        val old = unique[uniqueWorkName]
        if (old != null && !old.state.isFinished) {
            if (existingWorkPolicy == ExistingWorkPolicy.KEEP) return
            old.state = WorkInfo.State.CANCELLED
            old.pending?.cancel(false)
        }
        val new = Work(work)
        unique[uniqueWorkName] = new
        new.pending = executor.schedule({ run(new) }, 0, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun getWorkInfosForUniqueWork(uniqueWorkName: String): Future<List<WorkInfo>> =
        CompletableFuture.completedFuture(listOfNotNull(unique[uniqueWorkName]?.info()))

    private fun run(work: Work) {
        synchronized(this) { if (work.state != WorkInfo.State.ENQUEUED) return; work.state = WorkInfo.State.RUNNING }
        val request = work.request
        val result = try {
            val params = WorkerParameters(request.id, work.attempts)
            val worker = configuration.workerFactory.createWorker(appContext, request.workerClassName, params)
                ?: error("no worker for ${request.workerClassName}")
            worker.runWork()
        } catch (e: Exception) {
            Log.e("WM-WorkerWrapper", "Work ${request.workerClassName} failed", e)
            ListenableWorker.Result.failure()
        }
        synchronized(this) {
            if (work.state != WorkInfo.State.RUNNING) return
            when (result) {
                is ListenableWorker.Result.Success -> work.state = WorkInfo.State.SUCCEEDED
                is ListenableWorker.Result.Failure -> work.state = WorkInfo.State.FAILED
                is ListenableWorker.Result.Retry -> {
                    work.attempts++
                    work.state = WorkInfo.State.ENQUEUED
                    val delay = if (request.backoffPolicy == BackoffPolicy.LINEAR) request.backoffDelayMillis * work.attempts
                        else request.backoffDelayMillis shl (work.attempts - 1).coerceAtMost(20)
                    work.pending = executor.schedule({ run(work) }, delay.coerceAtMost(MAX_BACKOFF), TimeUnit.MILLISECONDS)
                }
            }
        }
    }

    companion object {
        private const val MAX_BACKOFF = 5 * 60 * 60 * 1000L
        @Volatile private var instance: WorkManager? = null

        /** Sets up WorkManager for this application; a new application (process) replaces the old one. */
        @JvmStatic
        fun initialize(context: Context, configuration: Configuration) {
            instance?.executor?.shutdownNow()
            instance = WorkManager(context.applicationContext, configuration)
        }

        @JvmStatic
        fun getInstance(context: Context): WorkManager = instance?.takeIf { it.appContext === context.applicationContext }
            ?: throw IllegalStateException("WorkManager is not initialized properly.")
    }
}
