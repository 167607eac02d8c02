// Stands in for Compose ui-unit: Density, LayoutDirection and Velocity (two floats packed in a Long).
package J0

/** Density: [t] is density. */
interface b_2 {
    fun t(): Float
}

/** LayoutDirection. */
enum class j_2 { Ltr, Rtl }

/** Velocity. */
class n_2(@JvmField val packed: Long) {
    override fun equals(other: Any?) = other is n_2 && other.packed == packed
    override fun hashCode() = packed.hashCode()
    override fun toString() = f(packed)

    companion object {
        @JvmStatic fun b(v: Long): Float = Float.fromBits((v shr 32).toInt())
        @JvmStatic fun c(v: Long): Float = Float.fromBits(v.toInt())
        @JvmStatic fun f(v: Long): String = "(${b(v)}, ${c(v)}) px/sec"
    }
}
