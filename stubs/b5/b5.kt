// Stand-in for kotlin.collections' collectionSizeOrDefault and Compose's VelocityTrackerKt under R8 names.
package b5

object n_2 {
    /** collectionSizeOrDefault */
    @JvmStatic
    fun s(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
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
