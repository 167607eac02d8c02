/*
 * Builds the activity's composed content: a navigation controller over DESTINATIONS that starts at
 * the splash route, the network view model's isConnected flow read as state, and the darkTheme
 * setting provided around an offline message and the nav host.
 */
package ui

import D.H_2
import D.J_2
import F.r_2
import androidx.navigation.NavHost
import app.navigation.destinations.CustomMessageDialogDestination
import app.navigation.destinations.SimpleScreenDestination
import app.navigation.destinations.UpdateScreenDestination
import dranerix.kshdriver.ir.R
import dranerix.kshdriver.ir.corefeature.presentation.activity.MainActivity
import runtime.Ui
import state.NetworkStateViewModel

/** The setContent root (kind 0): the app theme by [darkTheme] around the nav host of the four destinations, splash first;
 * while the network state says offline, one line above it says so. */
class ActivityContent(kind: Int, @JvmField val activity: MainActivity, @JvmField val darkTheme: Boolean) : (r_2, Int) -> Unit {
    override fun invoke(composer: r_2, changed: Int) {
        composer.W(-1718387563)
        // When the low two bits of changed equal 2 and composer.A() returns true, only
        // composer.P() runs and none of the content below is built.
        if ((changed and 3) == 2 && composer.A()) {
            composer.P()
        } else {
            // The controller is built inside remember with the splash route already navigated to,
            // so the nav host begins on the splash screen.
            val navController = F.d_2.remember(composer, false) {
                y1.C_2(activity, DESTINATIONS).apply { navigate(SimpleScreenDestination.SPLASH_SCREEN.a()) }
            }
            val connected = F.d_2.w((activity.viewModel.value as NetworkStateViewModel).isConnected, composer)
            composer.provide(mapOf(J_2.a to H_2(darkTheme))) {
                composer.V(-1718387564)
                // Only an explicit false shows the message; isConnected starts as true, so nothing
                // shows before the first status arrives.
                if (connected.getValue() == false) Ui.Text(activity.getString(R.string.no_internet_connection), composer)
                composer.r(false)
                NavHost(navController, composer, 0)
            }
        }
        // The lambda handed to composer.t() calls invoke again with the lowest bit of changed
        // forced on.
        composer.t()?.d = { c, ch -> invoke(c, ch or 1) }
    }

    companion object {
        /**
         * RoutesTest matches routes against this same list, so adding a destination here also
         * makes its routes parseable there.
         */
        @JvmField val DESTINATIONS = listOf(
            SimpleScreenDestination.SPLASH_SCREEN, SimpleScreenDestination.MAIN_SCREEN,
            UpdateScreenDestination.INSTANCE, CustomMessageDialogDestination.INSTANCE,
        )
    }
}
