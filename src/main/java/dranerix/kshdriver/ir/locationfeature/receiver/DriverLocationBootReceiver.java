/*
 * Listens for broadcasts, and on boot-completed it restarts location tracking only when the stored
 * preference says tracking is enabled. It then starts the location service before asking the
 * scheduler to schedule sync work. Both dependencies come from the application's generated
 * component on the first onReceive, through inject.
 */
package dranerix.kshdriver.ir.locationfeature.receiver;

import generated.GeneratedComponentManager;

import prefs.PrefManager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import helpers.ContextHelpers;

import driverlocation.DriverLocationSyncScheduler;

import entry.GeneratedComponent;

import kotlin.jvm.internal.Intrinsics;

import di.ApplicationComponent;

import app.util.DriverHelpers;

/** Restarts driver location feature after device reboot when the user had enabled it. */
public final class DriverLocationBootReceiver extends BroadcastReceiver {

    public PrefManager sPrefManager;
    public DriverLocationSyncScheduler syncScheduler;
    /**
     * volatile so the unlocked check in inject sees a true value written by another thread under
     * the lock.
     */
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    /**
     * Double-checked injection runs once per receiver instance. The flag is set only after both
     * providers return, so if an exception is thrown the flag stays false and the next call tries
     * again.
     */
    public final void inject(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    Application application = ContextHelpers.getApplication(context.getApplicationContext());
                    boolean isComponentManager = application instanceof GeneratedComponentManager;
                    Class applicationClass = application.getClass();
                    if (!isComponentManager) {
                        // The receiver refuses any Application that does not expose a generated
                        // component, and names the class it found in the exception message.
                        throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: "
                                + applicationClass);
                    }
                    ApplicationComponent component = (ApplicationComponent) (GeneratedComponent) ((GeneratedComponentManager) application)
                            .generatedComponent();
                    sPrefManager = component.prefManagerProvider.get();
                    syncScheduler = component.syncSchedulerProvider.get();
                    injected = true;
                }
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        inject(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Any other action, including a null one, ends the call with no side effects.
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            return;
        }
        PrefManager prefManager = sPrefManager;
        // Throws if injection did not fill the field. The throw null after the helper is never
        // reached, because the helper always throws.
        if (prefManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sPrefManager");
            throw null;
        }
        // The default is false, so a missing key counts as tracking disabled and nothing is
        // started.
        if (!prefManager.preferences.getBoolean("DRIVER_LOCATION_TRACKING_ENABLED", false)) {
            return;
        }
        // The service is started first, then sync is scheduled; both run only after the preference
        // check passes.
        DriverHelpers.startLocationService(context);
        DriverLocationSyncScheduler syncScheduler = this.syncScheduler;
        if (syncScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncScheduler");
            throw null;
        }
        syncScheduler.schedule();
    }
}
