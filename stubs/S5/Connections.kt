// Stands in for okhttp3.internal.connection (RealConnection, RealConnectionPool) under R8 names.
package S5

import java.lang.ref.Reference
import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/** RealConnection: [d] socket, [p] calls carried, [j] noNewExchanges. */
class k_2(@JvmField val d: Socket?) {
    @JvmField val p: MutableList<Reference<Any>> = ArrayList()
    @JvmField var j = false
}

/** RealConnectionPool(taskRunner, maxIdle 5, keepAlive 5 of [unit]): [e] connections, [c] cleanup queue. */
class l_2(taskRunner: R5.d_2, unit: TimeUnit) {
    @JvmField val c = R5.c_2(taskRunner)
    @JvmField val e = ConcurrentLinkedQueue<k_2>()
}
