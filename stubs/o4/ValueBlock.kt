// Stands in for the (value, velocity) block of compose's animate(), under an R8 name.
package o4

class i_2(@JvmField val a: (Any?, Any?) -> Unit) : (Any?, Any?) -> Unit {
    override fun invoke(value: Any?, velocity: Any?) = a(value, velocity)
}
