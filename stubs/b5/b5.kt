// Stand-in for kotlin.collections helpers under R8 names (CollectionsKt, ArraysKt, EmptyList).
package b5

object n_2 {
    /** collectionSizeOrDefault */
    @JvmStatic
    fun s(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object l_2 {
    @JvmStatic
    fun M(list: List<*>): Any? = list.singleOrNull()
}

object m_2 {
    @JvmStatic
    fun <T> p(vararg items: T): List<T> = items.asList()
}

object u_2 {
    @JvmField
    val l: List<Nothing> = emptyList()
}

object k_2 {
    @JvmStatic
    fun <T> H(array: Array<T>, value: T) = array.fill(value)
}

/** Compose's VelocityTrackerKt. */
object A_2 {
    /** addPointerInputChange: a new press starts over; each change adds its position at its uptime. */
    @JvmStatic
    fun c(tracker: I2.b_2, change: k0.m_2) {
        if (change.d && !change.e) {
            for (axis in arrayOf(tracker.b, tracker.c)) {
                axis.e.fill(null)
                axis.c = 0
            }
        }
        tracker.b.a(change.b, Float.fromBits((change.c shr 32).toInt()))
        tracker.c.a(change.b, Float.fromBits(change.c.toInt()))
        tracker.a = change.b
    }
}
