// Stands in for Compose graphics values: RectangleShape and two holders of semantics values.
package Y

/** RectangleShape. */
object G_2 {
    @JvmField val a = L2.g_2(0)
}

class L_2(@JvmField val O: Any?)

class o_2(@JvmField val y: Any?)
