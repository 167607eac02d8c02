// Stands in for androidx.compose.ui.geometry Offset and Size helpers (packed Longs) under R8 names.
package X

/** Offset. */
object c_2 {
    @JvmStatic
    fun d(offset: Long): Float = Float.fromBits((offset shr 32).toInt())

    @JvmStatic
    fun e(offset: Long): Float = Float.fromBits(offset.toInt())

    /** copy$default: bit 0 keeps x, bit 1 keeps y; the other becomes 0. */
    @JvmStatic
    fun a(offset: Long, mask: Int): Long =
        a.a_2.a(if (mask and 1 != 0) d(offset) else 0f, if (mask and 2 != 0) e(offset) else 0f)
}

/** Size. */
object f {
    @JvmStatic
    fun d(size: Long): Float = Float.fromBits((size shr 32).toInt())

    @JvmStatic
    fun b(size: Long): Float = Float.fromBits(size.toInt())
}
