// Stand-in for kotlinx.coroutines under R8 names: Job, SupervisorJob, CoroutineExceptionHandler.Key, CoroutineScope, launch.
package x5

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias z_2 = CoroutineScope

typealias f = kotlinx.coroutines.CancellableContinuation<*>

/** Job; d(cause) = cancel(cause). */
interface Y_2 : Job {
    fun d(cause: CancellationException?) = cancel(cause)
}

/** SupervisorJob(parent): the real supervisor job, seen as a Y_2. */
class o0_2(parent: Job?) : Y_2, CompletableJob by SupervisorJob(parent)

/** CoroutineExceptionHandler.Key; [l] is the one instance. */
class w_2 private constructor() : CoroutineContext.Key<kotlinx.coroutines.CoroutineExceptionHandler> {
    companion object {
        @JvmField
        val l = w_2()
    }
}

object A_2 {
    /** launch$default: [start] 0 = not given, else ordinal + 1; mask bit 0 drops [context], bit 1 drops [start]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun t(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job {
        val ctx = if ((mask and 1) != 0 || context == null) EmptyCoroutineContext else context
        val mode = if ((mask and 2) != 0 || start == 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start - 1]
        return scope.launch(ctx, mode, block as suspend CoroutineScope.() -> Unit)
    }
}

/** NodeList: the head of a job's circular handler list. */
open class j0_2 : C5.l_2()
