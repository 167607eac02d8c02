// Stands in for an R8-merged Runnable; kind 1 is animateValue's SideEffect that updates the animation's start, end and spec.
package N0

class c_2(private val start: Any?, private val animation: Any?, private val end: Any?, private val spec: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (animation as q.D_2).update(start as Float, end as Float, spec as q.C_2)
    }
}
