// Stands in for GMS api-internal classes (ListenerHolder, its key, Notifier, RemoteCall) and emoji2's ListenerDispatcher under R8 names.
package N2

/** ListenerHolder.Notifier: [a] is notifyListener. */
interface h_2 {
    fun a(listener: Any?)
}

/** RemoteCall: [c] is accept(client, taskCompletionSource). */
interface l_2 {
    fun c(clientArg: Any?, taskArg: Any?)
}

/** ListenerHolder.ListenerKey. */
class g_2

/** ListenerHolder: [c] its key. */
class i_2(@JvmField val c: g_2?)

/** An api-internal owner object. */
class k_2

/** ListenerDispatcher: runs each callback as initialized (state 1) or failed. */
class p_2(private val callbacks: Collection<*>, private val loadState: Int, private val error: Throwable?) : Runnable {
    override fun run() {
        for (callback in callbacks) {
            if (loadState == 1) (callback as F0.g_2).a() else (callback as F0.g_2).b(error)
        }
    }
}
