// Stands in for androidx.navigation (NavBackStackEntry) and navigation-compose's NavHost.
package androidx.navigation

import F.r_2
import android.os.Bundle
import app.util.DriverHelpers
import runtime.Ui

class NavBackStackEntry(val id: Int, val destination: F3.a_2, val route: String, val arguments: Bundle) {
    private var scope: E3.a_2? = null

    fun scope(controller: y1.C_2): E3.a_2 = scope ?: E3.a_2(this, controller).also { scope = it }
}

/** Composes the top screen of the back stack, and a dialog destination over the screen below it; back pops, a dialog first. */
fun NavHost(navController: y1.C_2, composer: r_2, changed: Int) {
    composer.W(-1309312212)
    val stack = navController.entries()
    DriverHelpers.BackHandler(stack.size > 1, { navController.l(); Unit }, composer, 0, 0)
    val screen = stack.lastOrNull { it.destination.b() !is F3.c_2 }
    val top = stack.lastOrNull()
    for (entry in listOfNotNull(screen, top?.takeIf { it !== screen })) {
        composer.V(entry.id)
        val dialog = entry.destination.b() is F3.c_2
        Ui.node(composer, if (dialog) "Dialog" else "Screen", { it.props["route"] = entry.route }) {
            entry.destination.e(entry.scope(navController), composer, 0)
            // As on Android, back goes to the dialog on top first: its handler, composed after the screen's, wins.
            if (dialog) DriverHelpers.BackHandler(true, { navController.l(); Unit }, composer, 0, 0)
        }
        composer.r(false)
    }
    composer.t()?.d = { c, _ -> NavHost(navController, c, changed or 1) }
}
