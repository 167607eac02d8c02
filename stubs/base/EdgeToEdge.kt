// Stands in for androidx.activity's enableEdgeToEdge pieces: SystemBarStyle, its default scrims and the EdgeToEdge implementations by API level.
package base

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import support.SystemBarsHandler

object SystemBarStyleDefaults {
    const val lightScrim = 0xE6FFFFFF.toInt()
    const val darkScrim = 0x801B1B1B.toInt()
}

object EdgeToEdge {
    /** Resources -> whether the night bits of uiMode say "night". */
    @JvmField val detectDarkMode: (Any?) -> Any? = object : (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? =
            ((p1 as Resources).configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}

/** SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode). */
class SystemBarStyle(@JvmField val lightScrim: Int, @JvmField val darkScrim: Int, detectDarkMode: (Any?) -> Any?) {
    fun getScrim(isDark: Boolean) = if (isDark) darkScrim else lightScrim
}

/** Below API 26 (API 23's implementation): the navigation bar can't be light, so it takes the dark scrim. */
open class EdgeToEdgeBase : SystemBarsHandler {
    override fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View,
                       statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        drawBehindBars(window, view)
        window.statusBarColor = statusBarStyle.getScrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.darkScrim
        setLightBars(window, view, !statusBarIsDark, null)
    }

    override fun adjustLayoutInDisplayCutoutMode(window: Window) {}

    /** WindowCompat.setDecorFitsSystemWindows(window, false). */
    protected fun drawBehindBars(window: Window, view: View) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false)
        } else {
            view.systemUiVisibility = view.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /** WindowInsetsControllerCompat's isAppearanceLightStatusBars / isAppearanceLightNavigationBars (null: unchanged). */
    protected fun setLightBars(window: Window, view: View, lightStatus: Boolean, lightNavigation: Boolean?) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = window.insetsController ?: return
            val status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            controller.setSystemBarsAppearance(if (lightStatus) status else 0, status)
            if (lightNavigation != null) {
                val nav = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                controller.setSystemBarsAppearance(if (lightNavigation) nav else 0, nav)
            }
        } else {
            // Below API 30 only the visibility flag changes here, while
            // WindowInsetsControllerCompat, when it turns light status bars on, also sets
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clears FLAG_TRANSLUCENT_STATUS.
            var flags = flag(view.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, lightStatus)
            if (lightNavigation != null && Build.VERSION.SDK_INT >= 26) {
                flags = flag(flags, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, lightNavigation)
            }
            view.systemUiVisibility = flags
        }
    }

    private fun flag(flags: Int, bit: Int, on: Boolean) = if (on) flags or bit else flags and bit.inv()
}

open class EdgeToEdgeApi26 : EdgeToEdgeBase() {
    override fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View,
                       statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        drawBehindBars(window, view)
        window.statusBarColor = statusBarStyle.getScrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.getScrim(navigationBarIsDark)
        setLightBars(window, view, !statusBarIsDark, !navigationBarIsDark)
    }
}

open class EdgeToEdgeApi28 : EdgeToEdgeApi26() {
    override fun adjustLayoutInDisplayCutoutMode(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

/** From API 29 an auto style leaves the bars transparent and lets the system keep the navigation bar readable. */
open class EdgeToEdgeApi29 : EdgeToEdgeApi28() {
    /**
     * This stub always takes the auto-style path, while androidx.activity uses the navigation
     * style's scrim and no enforced contrast when the style fixes a night mode, which this
     * SystemBarStyle has no field for.
     */
    override fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View,
                       statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        drawBehindBars(window, view)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = true
        setLightBars(window, view, !statusBarIsDark, !navigationBarIsDark)
    }
}

open class EdgeToEdgeApi30 : EdgeToEdgeApi29() {
    override fun adjustLayoutInDisplayCutoutMode(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
