// Stands in for Material3 (ColorScheme, LocalColorScheme, MutableWindowInsets) and R8-merged restart lambdas of this app's composables.
package D

import F.e0_2
import F.r_2
import app.util.DriverHelpers
import runtime.StateImpl

/** ColorScheme: [n] is the background colour packed as a Compose Color. */
class H_2(@JvmField val dark: Boolean) {
    @JvmField val n: Long = (if (dark) 0xFF1C1B1FL else 0xFFFFFBFEL) shl 32
}

/** LocalColorScheme. */
object J_2 {
    @JvmField val a = F.c1_2("LocalColorScheme") { H_2(false) }
}

/** MutableWindowInsets: [a] backs its insets. */
class Z_2 {
    @JvmField val a: e0_2<Any?> = StateImpl(null)
}

/** Restart lambda of DriverNavigationScreen (kind 5). */
class h_2(private val changed: Int, kind: Int, private val navController: Any?) : (r_2, Int) -> Unit {
    override fun invoke(composer: r_2, ignored: Int) {
        DriverHelpers.DriverNavigationScreen(navController as y1.C_2, composer, changed or 1)
    }
}

/** Restart lambdas of the destinations' content (kinds 6 to 9): recompose the destination in its scope. */
class r0_2(private val changed: Int, kind: Int, private val destination: Any?, private val scope: E3.a_2) : (r_2, Int) -> Unit {
    override fun invoke(composer: r_2, ignored: Int) {
        (destination as F3.a_2).e(scope, composer, changed or 1)
    }
}
