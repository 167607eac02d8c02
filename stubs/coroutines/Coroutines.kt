// Stands in for kotlinx.coroutines' CoroutineScope(), SupervisorJob(), scope.cancel() and Dispatchers.IO.
package coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import scope.ServiceScope

object CoroutineHelpers {
    @JvmStatic
    fun createScope(context: CoroutineContext): ServiceScope = ServiceScope(context)

    @JvmStatic
    fun newSupervisorJob(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun cancelScope(scope: ServiceScope, cause: CancellationException?) = scope.cancel(cause)
}

object DispatcherProvider {
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO
}
