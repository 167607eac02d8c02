// Stands in for compose's VelocityTracker1D and DataPointAtTime under R8 names.
package l0

/** DataPointAtTime. */
class a_2(@JvmField val a: Long, @JvmField val b: Float)

/** VelocityTracker1D: [e] ring of samples, [c] the next index. */
class b_2 {
    @JvmField val e: Array<a_2?> = arrayOfNulls(20)
    @JvmField var c = 0

    /** addDataPoint(timeMillis, value). */
    fun a(timeMillis: Long, value: Float) {
        e[c] = a_2(timeMillis, value)
        c = (c + 1) % e.size
    }

    /** calculateVelocity(maximumVelocity): a least-squares slope over the last 100 ms, in units per second, clamped. */
    fun b(maximumVelocity: Float): Float {
        require(maximumVelocity > 0f) { "maximumVelocity should be a positive value. You specified=$maximumVelocity" }
        val newest = e[(c + e.size - 1) % e.size] ?: return 0f
        val points = e.filterNotNull().filter { newest.a - it.a <= 100 }
        if (points.size < 2) return 0f
        val mt = points.sumOf { it.a - newest.a }.toDouble() / points.size
        val mv = points.sumOf { it.b.toDouble() } / points.size
        val cov = points.sumOf { (it.a - newest.a - mt) * (it.b - mv) }
        val varT = points.sumOf { (it.a - newest.a - mt) * (it.a - newest.a - mt) }
        val v = if (varT == 0.0) 0f else (cov / varT * 1000).toFloat()
        return if (v == 0f || v.isNaN()) 0f else v.coerceIn(-maximumVelocity, maximumVelocity)
    }
}
