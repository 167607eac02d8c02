// Stands in for Compose foundation-layout: Box measure policies and window insets.
package u

/** Box measure-policy cache, by alignment. */
object j_2 {
    @JvmField val a = HashMap<Any?, Any?>()
}

/** BoxMeasurePolicy. */
data class l_2(val alignment: R.d_2, val propagateMinConstraints: Boolean) : o0.B_2

/** WindowInsets as left, top, right, bottom. */
interface M_2 {
    fun sides(): IntArray
}

/** ExcludeInsets(included, excluded). */
class r_2(private val included: M_2, private val excluded: M_2) : M_2 {
    override fun sides(): IntArray {
        val i = included.sides()
        val e = excluded.sides()
        return IntArray(4) { maxOf(i[it] - e[it], 0) }
    }
}

/** WindowInsetsHolder: [s] counts accessors, [t] listens for insets. */
class N_2(@JvmField val t: android.view.View.OnAttachStateChangeListener) {
    @JvmField var s = 0
}

