package dranerix.kshdriver.ir.corefeature.presentation.activity

import android.graphics.Color
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager.LayoutParams
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewTreeOwners
import androidx.lifecycle.o_2
import base.SystemBarStyleDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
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
import state.NetworkStateViewModel

// MainActivity as Android starts it: bars by API level, composed content with the tree owners, view model, onDestroy.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After fun realSdk() = setSdk(35)

    private fun setSdk(sdk: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

    /** onCreate runs as on a device of [sdk]; the rest of the start on the real level. */
    private fun start(sdk: Int = 35) = Robolectric.buildActivity(MainActivity::class.java).also {
        setSdk(sdk)
        it.create()
        setSdk(35)
        it.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun composesContentWithTheOwnersOnTheDecorView() {
        val activity = start().get()
        val decor = activity.window.decorView
        assertSame(activity, ViewTreeOwners.findLifecycleOwner(decor))
        assertSame(activity, decor.getTag(2131296456))
        assertSame(activity, savedstate.SavedStateTreeOwner.find(decor))
        val view = decor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        assertSame(activity, ViewTreeOwners.findViewModelStoreOwner(view))
        assertTrue(view.composition!!.nodes.isNotEmpty())
        assertEquals(o_2.RESUMED, activity.f().c)
        assertEquals(16, activity.window.attributes.softInputMode)
    }

    @Test fun barStylesFollowTheApiLevel() {
        val light = SystemBarStyleDefaults.lightScrim
        val lightBars = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        // sdk, navigation bar colour, light-bar flags, cutout mode
        for ((sdk, nav, flags, cutout) in listOf(
            listOf(24, SystemBarStyleDefaults.darkScrim, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT),
            listOf(26, light, lightBars, LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT),
            listOf(28, light, lightBars, LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES),
            listOf(29, Color.TRANSPARENT, lightBars, LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES),
        )) {
            val window = start(sdk).get().window
            assertEquals("sdk $sdk", Color.TRANSPARENT, window.statusBarColor)
            assertEquals("sdk $sdk", nav, window.navigationBarColor)
            assertEquals("sdk $sdk", flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, window.decorView.systemUiVisibility and (lightBars or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
            assertEquals("sdk $sdk", cutout, window.attributes.layoutInDisplayCutoutMode)
        }
        val window = start(35).get().window
        assertEquals(Color.TRANSPARENT, window.navigationBarColor)
        assertTrue(window.isNavigationBarContrastEnforced)
        assertEquals(LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, window.attributes.layoutInDisplayCutoutMode)
        val appearance = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        assertEquals(appearance, window.insetsController!!.systemBarsAppearance and appearance)
    }

    @Test fun nightModeTakesTheDarkScrimAndDarkBars() {
        RuntimeEnvironment.setQualifiers("+night")
        val window = start(26).get().window
        assertEquals(SystemBarStyleDefaults.darkScrim, window.navigationBarColor)
        assertEquals(0, window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    @Test fun viewModelIsKeptAcrossRecreation() {
        val controller = start()
        val first = controller.get()
        val model = first.viewModel.value as NetworkStateViewModel
        assertSame(model, first.viewModel.value)
        controller.recreate()
        assertNotSame(first, controller.get())
        assertSame(model, controller.get().viewModel.value)
        assertNotNull(controller.get().savedStateHandleHolder!!.extras)
    }

    @Test fun onDestroyClearsTheExtrasAndTheModels() {
        val controller = start()
        val activity = controller.get()
        val holder = activity.savedStateHandleHolder!!
        assertNotNull(holder.extras)
        val model = activity.viewModel.value as NetworkStateViewModel
        val composition = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView).composition!!
        controller.pause().stop().destroy()
        assertNull(holder.extras)
        assertEquals(o_2.DESTROYED, activity.f().c)
        assertTrue(model.viewModelScope.coroutineContext[Job]!!.isCancelled)
        assertFalse(composition.effectScope.isActive)
    }
}
