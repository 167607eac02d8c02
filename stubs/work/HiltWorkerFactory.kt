// Stands in for androidx.hilt.work (HiltWorkerFactory, WorkerAssistedFactory) and its javax.inject.Provider.
package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

fun interface WorkerAssistedFactory<T : ListenableWorker> {
    fun create(appContext: Context, params: WorkerParameters): T
}

/** The type of ApplicationComponent.syncWorkerFactoryProvider. */
fun interface WorkerFactoryProvider {
    fun get(): WorkerAssistedFactory<out ListenableWorker>
}

/** Creates workers from the factories keyed by worker class name; null for other names. */
class HiltWorkerFactory(private val workerFactories: Map<String, WorkerFactoryProvider>) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
        workerFactories[workerClassName]?.get()?.create(appContext, workerParameters)
}
