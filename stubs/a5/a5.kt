// Stand-in for kotlin stdlib under R8 names: Lazy (f), lazy() and addSuppressed (a_2), LazyThreadSafetyMode (g_2), Pair (i_2).
package a5

/** kotlin.Lazy; c() is isInitialized(). */
interface f<out T> : Lazy<T> {
    fun c(): Boolean
}

private class LazyOf<T>(private val lazy: Lazy<T>) : f<T>, Lazy<T> by lazy {
    override fun c() = lazy.isInitialized()
}

enum class g_2 { NONE }

object a_2 {
    @JvmStatic
    fun a(first: Throwable, second: Throwable) = first.addSuppressed(second)

    @JvmStatic
    fun <T> c(mode: g_2, initializer: () -> T): f<T> = LazyOf(lazy(LazyThreadSafetyMode.valueOf(mode.name), initializer))
}

/** kotlin.Pair (first = l, second = m), non-generic. */
data class i_2(@JvmField val l: Any?, @JvmField val m: Any?)
