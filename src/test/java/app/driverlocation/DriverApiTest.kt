/*
 * Runs the location repository end to end through the application's component, with HTTP calls
 * going to a local driver API server whose answers each test steers. Most tests begin with
 * startTracking, which logs in by cookie, checks the stored truck and tracking flag, and waits for
 * the first sync job; they then set the server's status codes and read both the server's stored
 * uploads and the queue table to see where each fix ended up.
 */
package app.driverlocation

import android.location.Location
import android.webkit.CookieManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.driver.location.RetryPolicy
import app.driver.location.UpdateChecker
import app.driver.location.makeCall
import app.driver.ui.UiText
import app.driver.util.Resource
import app.driver.util.RetryRequestException
import app.queue.QueuedLocationEntity
import calls.CallResult
import calls.ErrorHandler
import calls.FailureResult
import calls.RetryingCall
import di.ApplicationComponent
import dranerix.kshdriver.ir.DraneRixApplication
import dranerix.kshdriver.ir.R
import dranerix.kshdriver.ir.locationfeature.data.local.DriverLocationDatabase_Impl
import driver.truck.repository.TruckRepository
import driver.truck.repository.UploadResult
import driverapi.DriverApiServer
import driverlocation.DriverLocationSyncScheduler
import io.ktor.client.request.get
import java.io.IOException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import network.HttpClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import room.DatabaseConfiguration

// Uploads, the queue drain, re-auth and tracking start through the app's graph against the stand-in driver API server.
@RunWith(RobolectricTestRunner::class)
class DriverApiTest {
    private val app = RuntimeEnvironment.getApplication() as DraneRixApplication
    private val graph = app.generatedComponent() as ApplicationComponent
    private val repo by lazy { graph.locationRepoProvider.get() }
    /**
     * The test's own DAO on driver_location_db, used to seed queued rows and to count or read
     * them.
     */
    private val dao by lazy { DriverLocationDatabase_Impl().apply { init(DatabaseConfiguration(app, "driver_location_db")) }.driverLocationDao() }
    /**
     * A getter, so each read goes through the provider again.
     */
    private val prefs get() = graph.prefManagerProvider.get().prefs

    @Before fun startServer() {
        // The server's address is set under the property before each test and cleared after, so
        // each test talks to the server it started.
        System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, DriverApiServer.start())
    }

    @After fun stopServer() {
        DriverApiServer.stop()
        System.clearProperty(HttpClientFactory.BASE_URL_PROPERTY)
    }

    /**
     * Sets the cookie a WebView login would leave; SessionManager reads the site's cookie from
     * CookieManager for the base URL.
     */
    private fun webLogin(token: String) = CookieManager.getInstance().setCookie(HttpClientFactory.baseUrl(), "session=$token")

    private fun startTracking() {
        webLogin("s-driver-7")
        // Tracking starts only if the cookie's session belongs to driver-7.
        assertTrue(runBlocking { repo.initTrackingAfterLogin("driver-7") })
        assertEquals("TRK-4411", prefs.getString("DRIVER_TRUCK_ID", ""))
        assertTrue(prefs.getBoolean("DRIVER_LOCATION_TRACKING_ENABLED", false))
        awaitSync { it.state == WorkInfo.State.SUCCEEDED }
    }

    private fun awaitSync(until: (WorkInfo) -> Boolean): WorkInfo {
        val work = WorkManager.getInstance(app)
        // Polls up to 500 times, 10 ms apart, so about five seconds, returning the first WorkInfo
        // that meets until.
        repeat(500) {
            work.getWorkInfosForUniqueWork(DriverLocationSyncScheduler.WORK_NAME).get().firstOrNull()?.takeIf(until)?.let { return it }
            Thread.sleep(10)
        }
        fail("the sync never got there")
        // fail() already throws; this line only gives the function an end of the right type.
        throw AssertionError()
    }

    /**
     * A fixed fix whose latitude 35.7 is what lats() reports after a successful upload.
     */
    private fun fix() = Location("gps").apply { latitude = 35.7; longitude = 51.4; time = 1_700_000_000_000; accuracy = 4f }

    private fun queued(lat: Double) = QueuedLocationEntity(
        truckId = "TRK-4411", latitude = lat, longitude = 51.4, accuracy = null, altitude = null, speed = null,
        bearing = null, time = "1", elapsedRealtimeNanos = "2", verticalAccuracyMeters = null,
        speedAccuracyMetersPerSecond = null, bearingAccuracyDegrees = null, provider = "gps",
        createdAtMillis = System.currentTimeMillis(),
    )

    /**
     * Reads each stored upload's latitude as text and parses it to Double.
     */
    private fun lats() = DriverApiServer.stored().map { it.location["latitude"].toString().toDouble() }

    @Test fun liveUploadThatSucceedsLeavesNoRow() = runBlocking {
        startTracking()
        repo.uploadLiveLocation(fix())
        assertEquals(listOf(35.7), lats())
        assertEquals("driver-7", DriverApiServer.stored()[0].driverId)
        // A successful live upload leaves nothing queued.
        assertEquals(0, dao.count())
    }

    @Test fun rejectedBatchIsSentAgainOneByOne() = runBlocking {
        startTracking()
        listOf(10.0, 200.0, 20.0).forEach { dao.insert(queued(it)) }
        assertEquals(UploadResult.Success, repo.drainQueue())
        // Latitude 200 is not among the stored uploads, yet the drain reports Success and the
        // queue ends empty.
        assertEquals(listOf(10.0, 20.0), lats())
        assertEquals(0, dao.count())
        // A batch refused for good is sent one by one too, so it does not block the queue.
        listOf(30.0, 40.0).forEach { dao.insert(queued(it)) }
        // With every batch answered 422, both rows still leave the queue.
        DriverApiServer.locationStatus = 422
        assertEquals(UploadResult.Success, repo.drainQueue())
        assertEquals(0, dao.count())
    }

    @Test fun serverErrorKeepsTheRowAndSchedulesTheSync() = runBlocking {
        startTracking()
        DriverApiServer.unavailable = true
        repo.uploadLiveLocation(fix())
        // The sync runs at once, meets the same 503 and asks for a later try; the row stays.
        awaitSync { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 }
        // The row's retryCount is 2 once the live upload and one sync attempt have both met the
        // error.
        assertEquals(2, dao.oldest(10).single().retryCount)
    }

    @Test fun conflictKeepsTheRowForTheDrain() = runBlocking {
        startTracking()
        DriverApiServer.locationStatus = 409
        // A 409 on the live upload leaves the fix as one queued row.
        repo.uploadLiveLocation(fix())
        assertEquals(1, dao.count())
        // Status 0 returns the server to its normal answer, and the drain then uploads the kept
        // fix.
        DriverApiServer.locationStatus = 0
        assertEquals(UploadResult.Success, repo.drainQueue())
        assertEquals(listOf(35.7), lats())
    }

    @Test fun unauthorizedRefreshesOnceElseEndsTheSession() = runBlocking {
        startTracking()
        DriverApiServer.expireSession("s-driver-7")
        // The old session is dropped and a new one opened for the same driver, with the web cookie
        // switched to it as after a fresh login.
        DriverApiServer.openSession("s-driver-7b", "driver-7")
        webLogin("s-driver-7b")
        repo.uploadLiveLocation(fix())
        assertEquals(1, DriverApiServer.stored().size)
        // The retried upload went through, and the stored cookie is now the new one.
        assertEquals("session=s-driver-7b", graph.sessionManagerProvider.get().getCookie())

        DriverApiServer.expireSession("s-driver-7b")
        // With the new session expired and no web cookie left, there is nothing to refresh to.
        CookieManager.getInstance().removeAllCookies(null)
        repo.uploadLiveLocation(fix())
        // The session is cleared, tracking turned off and the fix kept in the queue.
        assertNull(graph.sessionManagerProvider.get().session())
        assertFalse(prefs.getBoolean("DRIVER_LOCATION_TRACKING_ENABLED", true))
        assertEquals(1, dao.count())

        // A caller cancelled while its request is in flight stops there and gets no result.
        HttpClientFactory.create().use { client ->
            val trucks = TruckRepository(client, graph.prefManagerProvider.get(), graph.sessionManagerProvider.get())
            var resumed = false
            // The 50 ms timeout cancels safeRequest while it waits, so the line setting resumed is
            // never reached.
            withTimeoutOrNull(50) { trucks.safeRequest { awaitCancellation() }; resumed = true }
            assertFalse(resumed)
        }
    }

    @Test fun budgetSavesTheFirstTruckOnceTenUploadsAddUp() = runBlocking {
        startTracking()
        // Overwrites the stored truck id with OLD and commits at once.
        fun markTruck() = prefs.edit().putString("DRIVER_TRUCK_ID", "OLD").commit()
        markTruck()
        // Nine uploads leave OLD in place.
        repeat(9) { repo.uploadLiveLocation(fix()) }
        assertEquals("OLD", prefs.getString("DRIVER_TRUCK_ID", ""))
        // The tenth upload puts the server's truck id back.
        repo.uploadLiveLocation(fix())
        assertEquals("TRK-4411", prefs.getString("DRIVER_TRUCK_ID", ""))
        markTruck()
        // A later OLD is not replaced by the next upload.
        repo.uploadLiveLocation(fix())
        assertEquals("OLD", prefs.getString("DRIVER_TRUCK_ID", ""))
    }

    @Test fun makeCallTurnsAThrownFailureIntoAFailureResult() = runBlocking {
        val call = object : RetryingCall(ErrorHandler { 42 }) {
            override suspend fun execute(retry: Boolean): CallResult = throw IOException("down")
        }
        val (result, done) = call.makeCall()
        // The handler's 42 becomes the error code, and the call reports itself done instead of
        // retrying.
        assertEquals(42, (result as FailureResult).errorCode)
        assertTrue(done)
    }

    @Test fun updateCallStatusRules() = runBlocking {
        // The trucks endpoint's 401 maps to the session-expired text, while a 404 keeps its number
        // in a dynamic message.
        val client = HttpClientFactory.create()
        val policy = RetryPolicy(app, graph.prefManagerProvider.get())
        assertEquals(Resource.Error(UiText.StringResource(R.string.error_session_expired), 401),
            policy.execute({ client.get("api/truck-driver/trucks") }, { null }))
        assertEquals(Resource.Error(UiText.DynamicString("Request failed (404)"), 404),
            policy.execute({ client.get("api/nothing") }, { null }))
        DriverApiServer.unavailable = true
        // A temporary server error is thrown as RetryRequestException rather than returned.
        assertTrue(runCatching { policy.execute({ client.get("api/app/check-update") }, { null }) }.exceptionOrNull() is RetryRequestException)
        // Three temporary errors in a row end in the generic failure.
        val checker = UpdateChecker(app, client, graph.prefManagerProvider.get(), policy)
        assertEquals(Resource.Error(UiText.StringResource(R.string.something_went_wrong)), checker.fetchUpdate("t"))
        client.close()
    }
}
