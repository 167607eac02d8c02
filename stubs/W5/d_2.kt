// Stands in for merged static helpers: Room's StringUtil and Compose's Size packing.
package W5

object d_2 {
    // Appends count placeholders, "?,?,?".
    @JvmStatic fun h(count: Int, sb: StringBuilder) {
        repeat(count) { if (it > 0) sb.append(','); sb.append('?') }
    }

    // Size(width, height) packed as the two floats' bits.
    @JvmStatic fun d(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}
