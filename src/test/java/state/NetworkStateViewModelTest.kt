package state

import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import dranerix.kshdriver.ir.corefeature.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The system's connection as a boolean that MainActivity's content shows; refresh and reset watch afresh.
@RunWith(RobolectricTestRunner::class)
class NetworkStateViewModelTest {
    @Test fun offlineLineFollowsTheNetworkAndARefreshReadsItAfresh() {
        // The driver API is down: the splash's update check keeps retrying, so the test never leaves this machine.
        System.setProperty(network.HttpClientFactory.BASE_URL_PROPERTY, driverapi.DriverApiServer.start())
        driverapi.DriverApiServer.stop()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val model = activity.viewModel.value as NetworkStateViewModel
        val manager = shadowOf(activity.getSystemService(ConnectivityManager::class.java)!!)
        val network = activity.getSystemService(ConnectivityManager::class.java)!!.activeNetwork!!
        manager.setNetworkCallbacksEnabled(false) // only the calls below tell the app of a change
        fun offline(): Boolean {
            shadowOf(Looper.getMainLooper()).idle()
            val view = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
            return view.composition!!.dump().contains("No internet connection")
        }
        assertEquals(false, offline())
        manager.setDefaultNetworkActive(false)
        manager.networkCallbacks.forEach { it.onLost(network) }
        assertEquals(true, offline())
        manager.setDefaultNetworkActive(true)
        manager.networkCallbacks.forEach { it.onAvailable(network) }
        assertEquals(false, offline())
        // A network being lost still counts as connected.
        manager.networkCallbacks.forEach { it.onLosing(network, 3000) }
        assertEquals(false, offline())
        // No callback tells of these changes: refresh and reset read the state afresh.
        manager.setDefaultNetworkActive(false)
        model.refresh()
        assertEquals(true, offline())
        manager.setDefaultNetworkActive(true)
        model.reset()
        assertEquals(false, offline())
        assertEquals(1, manager.networkCallbacks.size)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.networkCallbacks.isEmpty())
    }
}
