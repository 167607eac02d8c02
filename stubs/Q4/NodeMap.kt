// Stands in for an R8-named map from a key to the head node of its circular list.
package Q4

class a_2 {
    @JvmField val b = java.util.concurrent.ConcurrentHashMap<Any, C5.l_2>()

    /** The head node for [key], or null. */
    fun a(key: L2.g_2): Any? = b[key]
}
