// Stands in for Compose foundation-layout: Box measure policies and window insets.
package u

/** Box measure-policy cache, by alignment. */
object j_2 {
    @JvmField val a = HashMap<Any?, Any?>()
}

/** BoxMeasurePolicy. */
data class l_2(val alignment: R.d_2, val propagateMinConstraints: Boolean) : o0.B_2

/** WindowInsets (no side is read here). */
interface M_2

/** ExcludeInsets(included, excluded). */
class r_2(@JvmField val included: M_2, @JvmField val excluded: M_2) : M_2

/** WindowInsetsHolder: [s] counts accessors, [t] listens for insets. */
class N_2(@JvmField val t: android.view.View.OnAttachStateChangeListener) {
    @JvmField var s = 0
}

