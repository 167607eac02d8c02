package app.screens

import F.r_2
import O1.x_2
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import app.model.CustomMessageDialogData
import app.navtype.customMessageDialogRoute
import app.util.DriverHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.Locals
import runtime.StateImpl
import runtime.Ui

/** The name under which the driver's web app reaches [DriverWebBridge]. */
const val WEB_BRIDGE_NAME = "KshDriver"

/** The request code of the main screen's location permission request. */
const val LOCATION_PERMISSION_REQUEST = 1

/** What the driver's web app may call: [onLogin] once the driver has logged in. */
class DriverWebBridge(private val context: Context, private val scope: CoroutineScope) {
    @JavascriptInterface
    fun onLogin(userId: String) {
        scope.launch {
            val app = context.applicationContext as generated.GeneratedComponentManager
            val repo = (app.generatedComponent() as di.ApplicationComponent).locationRepoProvider.get()
            if (repo.initTrackingAfterLogin(userId)) {
                DriverHelpers.startLocationService(context)
            } else {
                Log.w("MainScreen", "Tracking was not started after the login of $userId")
                y1.C_2.find(context).navigate(customMessageDialogRoute(
                    CustomMessageDialogData("Location tracking", "Location tracking could not be started for this account.")))
            }
        }
    }
}

/** The driver's web app in a WebView on the configured site; back goes back in its history while it can.
 * Without a location grant, the screen asks for one when it shows. */
@SuppressLint("SetJavaScriptEnabled")
fun MainScreen(changed: Int, composer: r_2) {
    composer.W(-1190421542)
    if (changed == 0 && composer.A()) {
        composer.P()
    } else {
        val context = composer.l(Locals.context) as Context
        val scope = composer.composition.effectScope
        val canGoBack = F.d_2.remember(composer, false) { StateImpl(false) }
        val holder = F.d_2.remember(composer, false) { arrayOfNulls<WebView>(1) }
        // Once per showing: without fine or coarse location, the activity asks for both (and for notifications on API 33+).
        F.d_2.e(composer, Unit) {
            val location = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            if (location.none { x_2.g(context, it) == PackageManager.PERMISSION_GRANTED }) {
                val asked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) location + Manifest.permission.POST_NOTIFICATIONS else location
                (context as Activity).requestPermissions(asked.toTypedArray(), LOCATION_PERMISSION_REQUEST)
            }
        }
        Ui.AndroidView({ ctx ->
            WebView(ctx).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = canGoBack.setValue(view.canGoBack())
                    override fun onPageFinished(view: WebView, url: String?) = canGoBack.setValue(view.canGoBack())
                    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) = canGoBack.setValue(view.canGoBack())
                }
                addJavascriptInterface(DriverWebBridge(context, scope), WEB_BRIDGE_NAME)
                loadUrl(network.HttpClientFactory.baseUrl())
                holder[0] = this
            }
        }, {}, composer)
        DriverHelpers.BackHandler(canGoBack.getValue(), {
            holder[0]?.let { it.goBack(); canGoBack.setValue(it.canGoBack()) }
            Unit
        }, composer, 0, 0)
    }
    composer.t()?.d = { c, _ -> MainScreen(changed or 1, c) }
}
