package splash

import android.os.Looper
import app.driver.dto.CheckAppUpdatingResponse
import app.driver.location.UpdateChecker
import app.driver.util.Resource
import driverapi.DriverApiServer
import network.HttpClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefManager
import retry.RetryPolicy

// A4/A5: the splash view model runs the update check against the stand-in server and exposes its answer.
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    @After fun stop() {
        DriverApiServer.stop()
        DriverApiServer.updateDue = false
        DriverApiServer.updateForced = false
        System.clearProperty(HttpClientFactory.BASE_URL_PROPERTY)
    }

    @Test fun exposesTheUpdateCheckResult() {
        System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, DriverApiServer.start())
        DriverApiServer.updateDue = true
        DriverApiServer.updateForced = true
        val app = RuntimeEnvironment.getApplication()
        val prefs = PrefManager(app)
        val model = SplashViewModel(UpdateChecker(app, HttpClientFactory.create(), prefs, RetryPolicy(app, prefs)))
        assertNull(model.uiState.value)
        val deadline = System.currentTimeMillis() + 10_000
        while (model.uiState.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(Resource.Success(CheckAppUpdatingResponse(true, true, DriverApiServer.updateUrl)), model.uiState.value)
    }
}
