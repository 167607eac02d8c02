/*
 * Runs BackHandler inside a Composition on a real ComponentActivity and presses back through the
 * activity's own dispatcher. The main looper is idled after each state change so recomposition
 * takes effect before the press. The test covers the enabled flag, replacement of the callback on
 * recomposition, and removal on dispose.
 */
package app.util

import android.os.Looper
import base.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import runtime.Composition
import runtime.StateImpl

// BackHandler registers one callback with the composition's dispatcher, enabled while `enabled`, calling the latest onBack.
@RunWith(RobolectricTestRunner::class)
class BackHandlerTest {
    @Test fun followsEnabledAndTheLatestOnBackUntilDisposed() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val dispatcher = activity.b()
        // The handler starts disabled, so it only becomes active after the first recomposition.
        val enabled = StateImpl(false)
        val label = StateImpl("first")
        val calls = mutableListOf<String>()
        val composition = Composition(activity)
        composition.b { c, _ ->
            val l = label.getValue()
            // l is read during composition, so each recomposition passes a lambda holding that
            // pass's label.
            DriverHelpers.BackHandler(enabled.getValue(), { calls.add(l); Unit }, c, 0, 0)
        }

        enabled.setValue(true)
        shadowOf(Looper.getMainLooper()).idle()
        dispatcher.onBackPressed()

        label.setValue("second")
        shadowOf(Looper.getMainLooper()).idle()
        dispatcher.onBackPressed()
        // "second" shows that the press after recomposition calls the newest lambda, not the one
        // first registered.
        assertEquals(listOf("first", "second"), calls)
        // Handled presses do not fall through to the activity's default behaviour.
        assertFalse(activity.isFinishing)

        composition.dispose()
        dispatcher.onBackPressed()
        assertEquals(2, calls.size)
        // With the callback gone after dispose, the press reaches the default, which finishes the
        // activity.
        assertTrue(activity.isFinishing)
    }
}
