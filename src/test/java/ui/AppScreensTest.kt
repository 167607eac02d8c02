/*
 * Starts MainActivity under Robolectric against the local driver API and checks each screen it
 * passes through. These are the pulsing splash while the update check fails, the update screen,
 * the main screen's web view with its permission request and JavaScript login bridge, and the
 * dialog shown when tracking cannot start. Before each test the server starts and its URL goes
 * into the property HttpClientFactory reads; after each test both are cleared. The composition and
 * route getters read the live UI on every access. The await method polls them while advancing the
 * main looper, so tests wait for routes and nodes rather than for fixed delays.
 */
package ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import app.screens.DriverWebBridge
import app.screens.WEB_BRIDGE_NAME
import dranerix.kshdriver.ir.corefeature.presentation.activity.MainActivity
import dranerix.kshdriver.ir.locationfeature.service.DriverLocationService
import driverapi.DriverApiServer
import network.HttpClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import runtime.Composition

// The app as Android starts it, against the stand-in driver API: splash, update, main screen, dialog.
@RunWith(RobolectricTestRunner::class)
class AppScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by start. The composition and route getters fail until start has run.
     */
    private lateinit var activity: MainActivity
    /**
     * Expects a ComposeView as the first child of the content view, with a composition already
     * set.
     */
    private val composition: Composition
        get() = (activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition!!
    /**
     * Read afresh on each access and may be null, so callers compare it with == or ?. calls.
     */
    private val route get() = y1.C_2.find(activity).currentRoute

    @Before fun server() {
        System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, DriverApiServer.start())
    }

    @After fun stop() {
        DriverApiServer.stop()
        System.clearProperty(HttpClientFactory.BASE_URL_PROPERTY)
    }

    private fun await(what: String, done: () -> Boolean) {
        // A 15 s wall-clock deadline. Each pass advances the main looper by 10 ms of scheduled
        // time and sleeps 5 ms, so work outside the looper, such as server replies, can progress.
        // A timeout reports the route and the composition dump.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; route $route\n${composition.dump()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        // A final full idle runs whatever the condition's change posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(): MainActivity {
        // setup takes the activity through create, start, postCreate, resume and visible.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity
    }

    @Test fun splashPulsesWhileTheCheckFailsThenGoesToMain() {
        // The server refuses the update check, so the splash stays up while the check keeps
        // failing.
        DriverApiServer.unavailable = true
        start()
        assertEquals("splash_screen", route)
        val logo = composition.allNodes().single { it.kind == "Image" }
        assertEquals(0x7f0800f2, logo.imageRes)
        val first = logo.modifier.toString()
        // At the first frame the logo is 180 dp and scaled at 0.700.
        assertTrue(first, first.startsWith("size(180.0dp) scale(0.700"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        // After 800 ms of looper time the pulse has moved, so the modifier string differs.
        assertNotEquals(first, logo.modifier.toString())
        await("main screen") { route == "main_screen" }
        assertEquals(listOf("main_screen"), y1.C_2.find(activity).g.map { it.route })
        // The logo image leaves the composition together with the splash.
        assertNull(composition.allNodes().firstOrNull { it.kind == "Image" })
    }

    @Test fun updateScreenOpensTheUrlOrGoesOnWhenNotForced() {
        DriverApiServer.updateDue = true
        // This exact URL must come back as the data of the VIEW intent.
        DriverApiServer.updateUrl = "http://127.0.0.1/app/kshdriver.apk?v=2"
        start()
        await("update screen") { route?.startsWith("update_screen/") == true }
        // Update opens the URL and stays on the update screen. Later then moves on to the main
        // screen.
        click("Update")
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://127.0.0.1/app/kshdriver.apk?v=2", view.dataString)
        click("Later")
        await("main screen") { route == "main_screen" }
    }

    private fun mainScreenWebView(): WebView {
        start()
        await("main screen") { route == "main_screen" }
        // Exactly one AndroidView node is expected, and its view is the WebView that holds the
        // page and the bridge.
        return composition.allNodes().single { it.kind == "AndroidView" }.view as WebView
    }

    /**
     * Fails unless exactly one node has this text and that node has a click handler.
     */
    private fun click(text: String) = composition.allNodes().single { it.text == text }.onClick!!()

    @Test fun mainScreenAsksForLocationThenALoginStartsTrackingForThatDriverOnly() {
        // The cookie for the base URL is in place before the activity starts.
        CookieManager.getInstance().setCookie(HttpClientFactory.baseUrl(), "session=s-driver-7")
        val web = mainScreenWebView()
        // The web view opens the API's base URL itself.
        assertEquals(HttpClientFactory.baseUrl(), shadowOf(web).lastLoadedUrl)
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        // The check includes the order of the requested permissions.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS), asked)
        // The driver allows what was asked; the foreground-service permission is granted at install.
        shadowOf(app).grantPermissions(*asked.toTypedArray(), Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        val bridge = shadowOf(web).getJavascriptInterface(WEB_BRIDGE_NAME) as DriverWebBridge
        // Calls the bridge method directly, as the page's JavaScript would call it through
        // WEB_BRIDGE_NAME.
        bridge.onLogin("driver-7")
        // peek leaves the intent in place for the next line to consume.
        await("service start") { shadowOf(app).peekNextStartedService() != null }
        assertEquals(DriverLocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals("main_screen", route)
        // Driver-9, who has no truck, logs in next on this device: driver-7's truck and tracking are not reused.
        CookieManager.getInstance().setCookie(HttpClientFactory.baseUrl(), "session=s-driver-9")
        bridge.onLogin("driver-9")
        await("dialog") { route?.startsWith("custom_message_dialog_screen/") == true }
        val prefs = app.getSharedPreferences("driver_prefs", 0)
        // getString defaults to "", so an empty truck id also covers a value that was removed.
        assertEquals(false to "", prefs.getBoolean("DRIVER_LOCATION_TRACKING_ENABLED", false) to prefs.getString("DRIVER_TRUCK_ID", ""))
    }

    @Test fun loginWithoutTrucksShowsAMessageThatOkOrBackClosesThenBackWalksTheWebHistory() {
        CookieManager.getInstance().setCookie(HttpClientFactory.baseUrl(), "session=s-driver-9")
        val web = mainScreenWebView()
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        shadowOf(web).pushEntryToHistory(HttpClientFactory.baseUrl())
        shadowOf(web).pushEntryToHistory(HttpClientFactory.baseUrl() + "trips")
        // The page-load callbacks and the two history entries give the web view a page to go back
        // to from trips.
        web.loadUrl(HttpClientFactory.baseUrl() + "trips")
        val bridge = shadowOf(web).getJavascriptInterface(WEB_BRIDGE_NAME) as DriverWebBridge
        bridge.onLogin("driver-9")
        await("dialog") { route?.startsWith("custom_message_dialog_screen/") == true }
        assertTrue(composition.allNodes().any { it.text == "Location tracking could not be started for this account." })
        // No service start is queued for a driver without trucks.
        assertNull(shadowOf(app).peekNextStartedService())
        click("OK")
        // Waits until the route is main again and the Dialog node is gone.
        await("dialog closed") { route == "main_screen" && composition.allNodes().none { it.kind == "Dialog" } }
        // Back with the dialog open closes it; the web page stays where it was.
        bridge.onLogin("driver-9")
        await("dialog") { route?.startsWith("custom_message_dialog_screen/") == true }
        // With the dialog open, back closes only the dialog.
        activity.onBackPressed()
        await("dialog closed") { route == "main_screen" && composition.allNodes().none { it.kind == "Dialog" } }
        assertEquals(0, shadowOf(web).goBackInvocations)

        activity.onBackPressed()
        // With no dialog open, back goes back in the web view and the activity stays open.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertTrue(!activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        // The next back, after an idle, makes no further goBack call and finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
