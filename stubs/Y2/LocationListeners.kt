// Stands in for the GMS location client pieces that unregister a listener (GoogleApi, the callback tracker) under R8 names.
package Y2

import java.util.concurrent.ConcurrentHashMap

/** GoogleApi: [a] the registered listeners by key; [b] is doUnregisterEventListener(key, methodKey). */
class a_2 {
    @JvmField val a = ConcurrentHashMap<N2.g_2, N2.i_2>()

    fun b(key: N2.g_2, methodKey: Int): Boolean = a.remove(key) != null
}

/** The tracker of one registered callback: [m] registered, [n_3] its ListenerHolder, [o] the GoogleApi. */
class e_2(@JvmField val n_3: N2.i_2, @JvmField val o: a_2) {
    @JvmField var m = true
}

/** The callback wrapper; [d] is its tracker. */
class f(@JvmField val d: e_2)
