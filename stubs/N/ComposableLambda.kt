// Stands in for compose's ComposableLambdaImpl(key, block, tracked) under an R8 name.
package N

class b_2(a: Int, @JvmField val b: r0.U0_2, c: Boolean) : (F.r_2, Int) -> Unit {
    override fun invoke(composer: F.r_2, changed: Int) = b(composer, changed)
}
