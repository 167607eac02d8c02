/*
 * Foreground service that requests periodic device location updates while the tracking preference
 * is on and location permission is held. onCreate injects the repository and preferences and
 * creates the location client and the callback that receives updates. onStartCommand handles the
 * stop action, stops itself when tracking is disabled or neither permission is granted, and
 * otherwise posts an ongoing notification with a stop button and requests updates on the main
 * looper. onDestroy removes updates and cancels the coroutine scope, which uses the IO dispatcher.
 */
package dranerix.kshdriver.ir.locationfeature.service;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import component.ServiceComponentManager;

import gmsapi.ApiOptions;
import gmsapi.ApiOptionsDefaults;
import gmsapi.ClientSettings;

import generated.GeneratedComponentManager;

import compat.ContextCompat;

import validation.Checks;

import fused.FusedLocationClient;

import app.driverlocation.DriverLocationRepo;
import dranerix.kshdriver.ir.R;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import notify.NotificationChannels;

import location.GeneratedServiceComponent;
import location.LocationUpdateCallback;

import kotlin.jvm.internal.Intrinsics;


import notifications.NotificationAction;
import notifications.NotificationCompatBuilder;

import support.ApiSettings;

import di.ApplicationComponent;
import di.ServiceComponentHolder;

import prefs.PrefManager;

import locationapi.LocationApiConstants;

public final class DriverLocationService extends Service implements GeneratedComponentManager {

    /**
     * The same action is set on the notification's stop intent and checked at the top of
     * onStartCommand, so the two must match.
     */
    private static final String ACTION_STOP_TRACKING =
            "dranerix.kshdriver.ir.locationfeature.action.STOP_LOCATION_TRACKING";

    /**
     * Identifies the foreground notification passed to startForeground on every start.
     */
    private static final int NOTIFICATION_ID = 42;
    /**
     * Desired update interval of 30 seconds; the fastest accepted rate (15 seconds) and the 25
     * metre minimum move follow.
     */
    private static final long LOCATION_INTERVAL_MS = 30_000L;
    private static final long MIN_UPDATE_INTERVAL_MS = 15_000L;
    private static final float LOCATION_MIN_DISTANCE_METERS = 25f;

    /**
     * volatile for the double-checked creation in generatedComponent().
     */
    public volatile ServiceComponentManager componentManager;
    public DriverLocationRepo locationStore;
    public PrefManager sPrefManager;

    public FusedLocationClient fusedLocationClient;
    public LocationUpdateCallback locationCallback;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * SupervisorJob keeps a failing child from cancelling its siblings; the whole scope is
     * cancelled in onDestroy.
     */
    public final CoroutineScope serviceScope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    /**
     * Dependencies are pulled once per instance, but super.onCreate runs on every call either way.
     */
    public final void injectAndCreate() {
        if (!injected) {
            injected = true;
            ApplicationComponent component = ((ServiceComponentHolder) (GeneratedServiceComponent) generatedComponent())
                    .applicationComponent;
            locationStore = component.locationRepoProvider.get();
            sPrefManager = component.prefManagerProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking ensures one ServiceComponentManager even if two threads ask at
        // the same time.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        injectAndCreate();
        int apiVersion = LocationApiConstants.version;
        ApiOptions options = ApiOptionsDefaults.noOptions;
        ClientSettings settings = ClientSettings.defaults;
        ApiSettings api = FusedLocationClient.api;
        fusedLocationClient =
                new FusedLocationClient(this, api, options, settings);
        // The callback is bound to this service and later passed to both requestLocationUpdates
        // and removeLocationUpdates.
        locationCallback = new LocationUpdateCallback(this);
    }

    @Override
    public final void onDestroy() {
        // Updates are removed only when both the client and the callback were created in onCreate.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        CoroutineScopeKt.cancel(serviceScope, null);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The system delivers a null intent when it restarts a sticky service, so action becomes
        // null and the normal start path runs.
        final String action = intent != null ? intent.getAction() : null;
        // The stop action removes updates, removes the notification and stops the service, and
        // START_NOT_STICKY keeps the system from recreating it.
        if (Intrinsics.areEqual(action, ACTION_STOP_TRACKING)) {
            if (fusedLocationClient != null && locationCallback != null) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            return START_NOT_STICKY;
        }
        PrefManager prefManager = this.sPrefManager;
        if (prefManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sPrefManager");
            throw null;
        }
        // When tracking is disabled the service stops before it ever calls startForeground.
        if (!prefManager.preferences.getBoolean("DRIVER_LOCATION_TRACKING_ENABLED", false)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Either fine or coarse permission is enough; the service stops only when both are denied.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Notification channels exist only from Android O, so older versions skip creating the
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager systemService = getSystemService(NotificationManager.class);
            NotificationChannels.prepare();
            systemService.createNotificationChannel(NotificationChannels.createChannel(getString(R.string.location_channel_name)));
        }
        NotificationCompatBuilder builder = new NotificationCompatBuilder(this, "driver_location_tracking");
        builder.notification.icon = R.drawable.ic_notification;
        builder.contentTitle = NotificationCompatBuilder.limitCharSequenceLength(getString(R.string.location_notification_title));
        builder.contentText = NotificationCompatBuilder.limitCharSequenceLength(getString(R.string.location_notification_text));
        Notification ongoing = builder.notification;
        // OR-ing in FLAG_ONGOING_EVENT keeps any flags already set on the notification.
        ongoing.flags = Notification.FLAG_ONGOING_EVENT | ongoing.flags;
        builder.priority = Notification.PRIORITY_LOW;
        String stopLabel = getString(R.string.location_stop);
        Intent stopIntent = new Intent(this, DriverLocationService.class);
        stopIntent.setAction(ACTION_STOP_TRACKING);
        // FLAG_IMMUTABLE stops the pending intent from being changed by its receiver.
        // FLAG_UPDATE_CURRENT refreshes an existing pending intent with the same request code
        // instead of keeping its old data.
        PendingIntent service = PendingIntent.getService(this, 43, stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNullExpressionValue(service, "getService(...)");
        builder.actions.add(new NotificationAction(R.drawable.ic_notification, stopLabel, service));
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        // The service enters the foreground before location updates are requested.
        startForeground(NOTIFICATION_ID, notification);

        // The earlier return means at least one permission was granted, so this check passes
        // unless a permission was revoked in between.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            Checks.checkArgument("intervalMillis must be greater than or equal to 0", LOCATION_INTERVAL_MS >= 0L);
            // Priority 100 is high accuracy in the location API. Trace: the minimum update
            // interval is min(15000, 30000) = 15000 ms, because the constant is not -1, and max(0,
            // 30000) gives 30000 ms.
            LocationRequest request =
                    new com.google.android.gms.location.LocationRequest(
                            100,
                            LOCATION_INTERVAL_MS,
                            MIN_UPDATE_INTERVAL_MS == -1L ? LOCATION_INTERVAL_MS
                                    : Math.min(MIN_UPDATE_INTERVAL_MS, LOCATION_INTERVAL_MS),
                            Math.max(0L, LOCATION_INTERVAL_MS),
                            Long.MAX_VALUE,
                            Long.MAX_VALUE,
                            Integer.MAX_VALUE,
                            LOCATION_MIN_DISTANCE_METERS,
                            true,
                            -1L == -1L ? LOCATION_INTERVAL_MS : -1L,
                            0,
                            0,
                            false,
                            new WorkSource(null),
                            null);
            try {
                FusedLocationClient client = this.fusedLocationClient;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                    throw null;
                }
                LocationUpdateCallback callback = this.locationCallback;
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
                    throw null;
                }
                // Callbacks run on the main looper, not on the coroutine scope's IO threads.
                client.requestLocationUpdates(request, callback, Looper.getMainLooper());
            } catch (SecurityException exception) {
                stopSelf();
            }
        }
        // START_STICKY lets the system restart the service, and on restart the preference and
        // permission checks run again.
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }
}
