package state

import android.net.ConnectivityManager
import android.os.Looper
import events.RefreshEvent
import events.ResetEvent
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.StateRepository

// A9: the system's connection mapped to a boolean; refresh and reset reach the repository's events.
@RunWith(RobolectricTestRunner::class)
class NetworkStateViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(ConnectivityManager::class.java)!!
    private val repository = StateRepository(app)
    private val model = NetworkStateViewModel(repository)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun statusMapsToBooleanAndRefreshAndResetAreEmitted() {
        idle()
        assertTrue(model.isConnected.value)
        val network = manager.activeNetwork!!
        val callbacks = shadowOf(manager).networkCallbacks
        assertEquals(1, callbacks.size)
        callbacks.forEach { it.onLost(network) }
        idle()
        assertFalse(model.isConnected.value)
        // A network being lost still counts as connected.
        callbacks.forEach { it.onLosing(network, 3000) }
        idle()
        assertTrue(model.isConnected.value)
        val seen = mutableListOf<Any>()
        val collector = model.viewModelScope.launch { repository.events.collect { seen += it } }
        model.refresh()
        model.refresh()
        model.reset()
        idle()
        collector.cancel()
        assertEquals(3, seen.size)
        assertTrue(seen[0] is RefreshEvent && seen[1] is RefreshEvent)
        assertNotSame(seen[0], seen[1])
        assertSame(ResetEvent, seen[2])
        model.clear()
        idle()
        assertTrue(shadowOf(manager).networkCallbacks.isEmpty())
    }
}
