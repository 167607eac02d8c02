// Stand-in for R8-merged classes: logback Loader (j_2) and IncompatibleClassException (h_2); Compose
// getAndroidTypefaceStyle (d_2) and VelocityTracker (b_2); lifecycle's InitializerViewModelFactory (a_2).
package I2

object j_2 {
    /** Loader.getClassLoaderOfObject */
    @JvmStatic
    fun a(source: b2.d_2): ClassLoader = source.javaClass.classLoader ?: ClassLoader.getSystemClassLoader()
}

class h_2 : Exception()

object d_2 {
    /** Typeface style from weight (bold from 600) and font style (1 = italic). */
    @JvmStatic
    fun k(weight: C0.k_2, style: Int): Int = (if (weight.l >= 600) 1 else 0) or (if (style == 1) 2 else 0)
}

class a_2(initializers: Array<s2.a_2>)

/** VelocityTracker: [b] and [c] the x and y trackers, [a] the last move time. */
class b_2 {
    @JvmField var a = 0L
    @JvmField val b = l0.b_2()
    @JvmField val c = l0.b_2()
}
