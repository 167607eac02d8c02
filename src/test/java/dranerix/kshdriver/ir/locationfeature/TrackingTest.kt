/*
 * Drives the driver-location feature under Robolectric through the app's own dependency graph. It
 * covers the worker factory, the foreground service's start and stop paths, GPS fixes reaching the
 * local driver API, and the boot receiver. Each test sets the tracking preference and permissions
 * through setUp before it builds the service, because the service reads both when onStartCommand
 * runs. Shadow location requests and WorkManager's unique work show what the service and the
 * receiver registered. The server and its base-URL property are cleared after every test.
 */
package dranerix.kshdriver.ir.locationfeature

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.FOREGROUND_SERVICE_LOCATION
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.webkit.CookieManager
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import di.ApplicationComponent
import dranerix.kshdriver.ir.DraneRixApplication
import dranerix.kshdriver.ir.locationfeature.receiver.DriverLocationBootReceiver
import dranerix.kshdriver.ir.locationfeature.service.DriverLocationService
import dranerix.kshdriver.ir.locationfeature.worker.DriverLocationSyncWorker
import driverapi.DriverApiServer
import driverlocation.DriverLocationSyncScheduler
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import java.util.UUID
import network.HttpClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The boot receiver, the service and a fix reaching the server, with the app's graph, as Android runs them.
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads the application's generated component, so each provider used below is the same one
     * that feeds the service and the workers.
     */
    private val graph get() = (app as DraneRixApplication).generatedComponent() as ApplicationComponent

    @After fun stopServer() {
        DriverApiServer.stop()
        // Clearing the property keeps a later test from sending requests to a server that is no
        // longer running.
        System.clearProperty(HttpClientFactory.BASE_URL_PROPERTY)
    }

    /**
     * Permissions are only ever granted here, never revoked, so within a test any call with
     * permitted false must come before a call with true.
     */
    private fun setUp(tracking: Boolean, permitted: Boolean) {
        graph.prefManagerProvider.get().setTrackingEnabled(tracking)
        if (permitted) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, FOREGROUND_SERVICE_LOCATION)
    }

    /**
     * Only onCreate has run, so each test calls onStartCommand itself and can check its return
     * value.
     */
    private fun service() = Robolectric.buildService(DriverLocationService::class.java).create().get()

    /**
     * An empty list means the service holds no GPS update request.
     */
    private fun gpsRequests() = shadowOf(app.getSystemService(LocationManager::class.java)).getLocationRequests(LocationManager.GPS_PROVIDER)

    /**
     * Any failure while reading WorkManager counts as no scheduled work.
     */
    private fun scheduled() = runCatching { WorkManager.getInstance(app).getWorkInfosForUniqueWork(DriverLocationSyncScheduler.WORK_NAME).get() }
        .getOrDefault(emptyList())

    @Test fun graphIsBuiltOnceAndFeedsTheServiceAndWorkers() {
        val params = WorkerParameters(UUID.randomUUID(), 0)
        val factory = (app as DraneRixApplication).workerFactory
        // The factory builds the sync worker from its class name and returns null for a name it
        // does not know.
        assertTrue(factory.createWorker(app, DriverLocationSyncWorker::class.java.name, params) is DriverLocationSyncWorker)
        assertNull(factory.createWorker(app, "other.Worker", params))
        val svc = service()
        // assertSame proves that the service received the instances the graph holds, not new ones.
        assertSame(graph.locationRepoProvider.get(), svc.locationStore)
        assertSame(graph.prefManagerProvider.get(), svc.sPrefManager)
    }

    @Test fun serviceStopsWhenOffOrUnpermittedElseGoesForegroundUntilStopPressedOrDestroyed() {
        // Tracking off, then no location permission: the service stops itself without going foreground.
        for (tracking in listOf(false, true)) {
            setUp(tracking, permitted = false)
            val off = service()
            assertEquals(Service.START_NOT_STICKY, off.onStartCommand(null, 0, 1))
            assertTrue(shadowOf(off).isStoppedBySelf)
            assertNull(shadowOf(off).lastForegroundNotification)
            // No GPS request is made either, so location is not asked for until both checks pass.
            assertTrue(gpsRequests().isEmpty())
        }
        setUp(tracking = true, permitted = true)
        val svc = service()
        // With tracking on and permission granted, the service asks to be restarted and posts its
        // ongoing notification under id 42.
        assertEquals(Service.START_STICKY, svc.onStartCommand(null, 0, 1))
        val n = shadowOf(svc).lastForegroundNotification
        assertEquals(42, shadowOf(svc).lastForegroundNotificationId)
        assertEquals("Location tracking", app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(n.channelId).name)
        assertEquals("Tracking is on", n.extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals(0x7f0800f0, n.smallIcon.resId)
        assertTrue(n.flags and Notification.FLAG_ONGOING_EVENT != 0)
        val request = gpsRequests().single()
        // The request wants updates every 30 s, no faster than every 15 s, and only after 25 m of
        // movement. The fix-delivery test depends on that 25 m.
        assertEquals(listOf(100, 30_000L, 15_000L, 25f), listOf(request.quality, request.intervalMillis, request.minUpdateIntervalMillis, request.minUpdateDistanceMeters))

        val action = n.actions.single()
        assertEquals(app.getString(0x7f0e0041), action.title)
        // The action does not stop the service directly. It starts the service again with the stop
        // action, so the test passes that intent back to onStartCommand.
        action.actionIntent.send()
        val sent = shadowOf(app).nextStartedService
        assertEquals("dranerix.kshdriver.ir.locationfeature.action.STOP_LOCATION_TRACKING", sent.action)
        assertEquals(Service.START_NOT_STICKY, svc.onStartCommand(sent, 0, 2))
        // The stop path both leaves the foreground and stops the service, and it drops the GPS
        // request.
        assertTrue(shadowOf(svc).isForegroundStopped && shadowOf(svc).isStoppedBySelf)
        assertTrue(gpsRequests().isEmpty())

        // Destroyed while running: updates are removed and the scope is cancelled.
        val controller = Robolectric.buildService(DriverLocationService::class.java).create().startCommand(0, 1)
        // This controller runs a full start with tracking and permission still set from above, so
        // exactly one GPS request is registered.
        assertEquals(1, gpsRequests().size)
        controller.destroy()
        assertTrue(gpsRequests().isEmpty())
        // Destroying the service must cancel its coroutine scope as well as remove the location
        // updates.
        assertTrue(controller.get().serviceScope.coroutineContext[Job]!!.isCancelled)
    }

    @Test fun fixesFarEnoughApartReachTheServer() {
        // The base-URL property points the app's HTTP client at the server started here.
        System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, DriverApiServer.start())
        CookieManager.getInstance().setCookie(HttpClientFactory.baseUrl(), "session=s-driver-7")
        // The login call must return true. The poll below calls single(), which fails the test
        // unless exactly one unique sync work exists.
        assertTrue(runBlocking { graph.locationRepoProvider.get().initTrackingAfterLogin("driver-7") })
        // Polls up to 500 times at 10 ms each, about 5 s, for that work to finish before tracking
        // starts.
        repeat(500) { if (scheduled().single().state.isFinished.not()) Thread.sleep(10) }
        setUp(tracking = true, permitted = true)
        service().onStartCommand(null, 0, 1)
        val t = SystemClock.elapsedRealtimeNanos()
        // 30 m north and 30 s later is delivered; 5 m on from there is below the request's 25 m and is not.
        for ((i, lat) in listOf(35.7, 35.70027, 35.700315).withIndex()) {
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location("gps").apply {
                // Both clocks step 30 s per fix, which meets the 30 s interval, so distance alone
                // decides whether a fix is passed on.
                latitude = lat; longitude = 51.4; time = 1_700_000_000_000 + i * 30_000L; elapsedRealtimeNanos = t + i * 30_000_000_000L
            })
            // Idling the main looper delivers each fix to the service before the next one is
            // simulated.
            shadowOf(Looper.getMainLooper()).idle()
        }
        repeat(500) { if (DriverApiServer.stored().size < 2) Thread.sleep(10) }
        // The extra 200 ms lets a third upload, if any, arrive before the exact check below.
        Thread.sleep(200)
        // Sorting makes the check independent of the order of uploads.
        assertEquals(listOf(35.7, 35.70027), DriverApiServer.stored().map { it.location["latitude"].toString().toDouble() }.sorted())
    }

    @Test fun bootWithTrackingOnStartsTheServiceAndSchedulesTheSyncElseNothing() {
        // Tracking off, or another action: nothing starts.
        setUp(tracking = false, permitted = true)
        // With tracking off, the boot broadcast starts nothing.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        graph.prefManagerProvider.get().setTrackingEnabled(true)
        // Tracking is now on, but the receiver still ignores a package-replaced intent.
        DriverLocationBootReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(scheduled().isEmpty())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedService consumes the intent. After it, exactly one unique sync work must be
        // scheduled.
        assertEquals(DriverLocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(1, scheduled().size)
    }

    /**
     * A plain Application has no generated component, so onReceive must throw
     * IllegalArgumentException.
     */
    @Config(application = Application::class)
    @Test(expected = IllegalArgumentException::class)
    fun receiverRefusesAnAppWithoutTheGraph() {
        DriverLocationBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
    }
}
