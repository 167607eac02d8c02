/*
 * Starts MainActivity under Robolectric and checks how its window, content and teardown turn out.
 * SDK_INT is overridden by reflection only around onCreate, so window setup runs as on an older
 * device while the later lifecycle steps see 35. The first test uses Robolectric's standard setup.
 * The second walks a table of API levels plus night mode, then checks the tree owners, keeping the
 * view model across recreation, and onDestroy.
 */
package dranerix.kshdriver.ir.corefeature.presentation.activity

import android.graphics.Color
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager.LayoutParams
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewTreeOwners
import androidx.lifecycle.o_2
import base.SystemBarStyleDefaults.darkScrim
import base.SystemBarStyleDefaults.lightScrim
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// MainActivity: bars by API level, content composed with the tree owners, the view model, onDestroy.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * If start throws after lowering the level, this restores 35 so that later tests are not run
     * at the wrong level.
     */
    @After fun realSdk() = setSdk(35)

    // The driver API is down: the splash's update check keeps retrying, so no test leaves this machine.
    @Before fun apiDown() {
        // start returns the base URL, which has to be in the system property before any activity
        // is built. Stopping at once leaves that address unanswered.
        System.setProperty(network.HttpClientFactory.BASE_URL_PROPERTY, driverapi.DriverApiServer.start())
        driverapi.DriverApiServer.stop()
    }

    /**
     * SDK_INT is a static final field, so it can only be changed through reflection.
     */
    private fun setSdk(sdk: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

    /** onCreate runs as on a device of [sdk]. */
    private fun start(sdk: Int = 35) = Robolectric.buildActivity(MainActivity::class.java).also {
        // Only create runs under the overridden level.
        setSdk(sdk)
        it.create()
        setSdk(35)
        it.start().postCreate(null).resume().visible()
        // This drains work posted during the lifecycle steps so that composition has run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The compose view is expected to be the first child of the content frame.
     */
    private fun MainActivity.composeView() = findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

    @Test fun appStartsAsAndroidStartsItOnTheSplash() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.application is dranerix.kshdriver.ir.DraneRixApplication)
        assertEquals("splash_screen", y1.C_2.find(activity).currentRoute)
        assertTrue(activity.composeView().composition!!.dump().contains("image=0x7f0800f2"))
    }

    @Test fun barsByApiLevelContentWithOwnersModelKeptAndClearedOnDestroy() {
        val lightBars = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        val edge = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // sdk, navigation bar colour, light-bar flags, cutout mode; the last row in night mode
        for ((sdk, nav, flags, cutout) in listOf(
            listOf(24, darkScrim, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT),
            listOf(26, lightScrim, lightBars, LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT),
            listOf(28, lightScrim, lightBars, LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES),
            listOf(29, Color.TRANSPARENT, lightBars, LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES),
            listOf(-26, darkScrim, 0, LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT),
        )) {
            // The night qualifier stays set after this row until it is reset below.
            if (sdk < 0) RuntimeEnvironment.setQualifiers("+night")
            val window = start(Math.abs(sdk)).get().window
            assertEquals("sdk $sdk", Color.TRANSPARENT, window.statusBarColor)
            assertEquals("sdk $sdk", nav, window.navigationBarColor)
            // The mask keeps only the two light-bar bits and the layout-fullscreen bit.
            // Layout-fullscreen is expected at every level, so at 24 only the light-status bit
            // should join it.
            assertEquals("sdk $sdk", flags or edge, window.decorView.systemUiVisibility and (lightBars or edge))
            assertEquals("sdk $sdk", cutout, window.attributes.layoutInDisplayCutoutMode)
        }
        RuntimeEnvironment.setQualifiers("+notnight")
        val window = start(35).get().window
        // At 35 the bars are styled through contrast enforcement and the insets controller's
        // appearance bits, not through the legacy flags checked above.
        assertTrue(window.isNavigationBarContrastEnforced)
        assertEquals(LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, window.attributes.layoutInDisplayCutoutMode)
        val appearance = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        assertEquals(appearance, window.insetsController!!.systemBarsAppearance and appearance)

        // Content composed with the owners on the decor view; the view model is kept across recreation.
        val controller = start()
        val decor = controller.get().window.decorView
        assertSame(controller.get(), ViewTreeOwners.findLifecycleOwner(decor))
        // The view model store owner is found by walking up from the compose view.
        assertSame(controller.get(), ViewTreeOwners.findViewModelStoreOwner(controller.get().composeView()))
        assertSame(controller.get(), savedstate.SavedStateTreeOwner.find(decor))
        assertTrue(controller.get().composeView().composition!!.nodes.isNotEmpty())
        assertEquals(o_2.RESUMED, controller.get().f().c)
        val kept = controller.get().viewModel.value
        // The view model survives recreation as the same instance.
        controller.recreate()
        assertSame(kept, controller.get().viewModel.value)

        // onDestroy clears the extras and the models.
        val activity = controller.get()
        // The extras are captured before destroy so they can be compared with what remains
        // afterwards.
        val holder = activity.savedStateHandleHolder!!
        val model = activity.viewModel.value
        val composition = activity.composeView().composition!!
        assertTrue(holder.extras != null)
        controller.pause().stop().destroy()
        assertNull(holder.extras)
        // Destroy cancels the view model's scope and ends the composition's effect scope.
        assertTrue(model.viewModelScope.coroutineContext[Job]!!.isCancelled)
        assertFalse(composition.effectScope.isActive)
    }
}
