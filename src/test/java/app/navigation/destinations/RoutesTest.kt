/*
 * Uses ActivityContent.DESTINATIONS, so routes like the update_screen/force/url one
 * ContextLaunchEffect builds are checked against the list the app navigates with.
 */
package app.navigation.destinations

import app.model.CustomMessageDialogData
import app.navtype.customMessageDialogRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.ActivityContent

// A route finds its destination by pattern; its arguments go through the nav types into the Bundle and out through c().
@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    private val nav = y1.C_2(RuntimeEnvironment.getApplication(), ActivityContent.DESTINATIONS)

    /**
     * match throws on a route it cannot parse, so c is only reached for valid routes.
     */
    private fun args(route: String): Any? = nav.match(route).let { it.destination.c(it.arguments) }

    @Test fun eachDestinationParsesItsRoute() {
        assertSame(SimpleScreenDestination.SPLASH_SCREEN, nav.match("splash_screen").destination)
        assertSame(SimpleScreenDestination.MAIN_SCREEN, nav.match("main_screen").destination)
        assertEquals(kotlin.Unit, args("main_screen"))
        // The URL arrives percent-encoded, as Uri.encode leaves it, and comes back decoded, space
        // included.
        assertEquals(UpdateArgs(true, "http://127.0.0.1/a b.apk"), args("update_screen/true/http%3A%2F%2F127.0.0.1%2Fa%20b.apk"))
        assertEquals(UpdateArgs(false, "x"), args("update_screen/false/x"))
        val data = CustomMessageDialogData("Title / ü", "Line 1\nLine 2")
        // A slash, a non-ASCII letter and a newline must survive customMessageDialogRoute and the
        // nav type on the way back.
        assertEquals(CustomMessageDialogArgs(data), args(customMessageDialogRoute(data)))
        // A bad boolean or an unknown route is refused.
        for (route in listOf("update_screen/yes/x", "update_screen/true", "nowhere")) {
            assertThrows(IllegalArgumentException::class.java) { nav.match(route) }
        }
    }
}
