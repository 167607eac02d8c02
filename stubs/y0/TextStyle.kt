// Stands in for Compose's TextStyle: a value compared by its settings.
package y0

data class C_2(val fontSize: Float = Float.NaN, val fontWeight: Int = 0)
