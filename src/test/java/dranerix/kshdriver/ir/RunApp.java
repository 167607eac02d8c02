/*
 * Runs the app under JUnit from a plain main so that Robolectric's runner loads it, then prints
 * what the app shows and does. It shows the first screen, the screen reached once the API answers,
 * and a PNG of the window. If the main screen is reached, it also shows a login, the foreground
 * tracking service and one location fix arriving at the server. Waits advance the main looper and
 * real time together in short steps, so that both posted work and work on other threads can
 * progress.
 */
package dranerix.kshdriver.ir;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;
import app.screens.DriverWebBridge;
import app.screens.MainScreenKt;
import dranerix.kshdriver.ir.corefeature.presentation.activity.MainActivity;
import dranerix.kshdriver.ir.locationfeature.service.DriverLocationService;
import driverapi.DriverApiServer;
import network.HttpClientFactory;
import runtime.UiNode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app as Android does (the manifest's application, then MainActivity) under Robolectric,
 * against the stand-in driver API server: {@code mvn -q test-compile exec:java}. Add
 * {@code -Dupdate=true} (or {@code -Dupdate=forced}) to have the server say an update is due.
 */
public final class RunApp {
    public static void main(String[] args) {
        // JUnitCore lets the Robolectric runner set up the Android environment that a plain main
        // lacks.
        Result r = new JUnitCore().run(Launch.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // Robolectric leaves a non-daemon thread behind; exec:java would wait for it forever.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            String base = DriverApiServer.start();
            System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, base);
            // Any value other than "false" marks an update as due, and only "forced" also marks it
            // forced. With -Dupdate=true it is due but not forced.
            String update = System.getProperty("update", "false");
            DriverApiServer.setUpdateDue(!update.equals("false"));
            DriverApiServer.setUpdateForced(update.equals("forced"));
            System.out.println("driver API = " + base + " (update due: " + update + ")");
            // The server comes up only after the splash shows, so the first update check is retried.
            DriverApiServer.stop();

            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.println("app      = " + activity.getApplication().getClass().getName());
            System.out.println("activity = " + activity.getClass().getName());
            show(activity, "first screen");
            // The route is recorded before the server comes back, so the loop below can detect the
            // change.
            String first = y1.C_2.find(activity).getCurrentRoute();
            DriverApiServer.restart();
            // Up to 200 steps, each with 100 ms of looper time and 20 ms of real time, end early
            // once the route changes.
            for (int i = 0; i < 200 && first.equals(y1.C_2.find(activity).getCurrentRoute()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // Work posted by the navigation itself is drained before the dump.
            shadowOf(Looper.getMainLooper()).idle();
            show(activity, "next screen");
            screenshot(activity);
            // Login and tracking are attempted only when the app reached the main screen.
            if ("main_screen".equals(y1.C_2.find(activity).getCurrentRoute())) loginAndTrack(activity);
            DriverApiServer.stop();
        }

        private static void show(MainActivity activity, String what) {
            System.out.println(what + ": route = " + y1.C_2.find(activity).getCurrentRoute());
            // This prints the composition tree found in the window's ComposeView.
            System.out.print(composeView(activity.getWindow().getDecorView()).getComposition().dump());
        }

        /** The web app reports driver-7's login; tracking starts, and one fix reaches the server. */
        private static void loginAndTrack(MainActivity activity) throws Exception {
            Application app = activity.getApplication();
            // The driver taps "Allow" on what the main screen asked for; FOREGROUND_SERVICE_LOCATION is granted at install.
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            System.out.println("asked    : " + String.join(", ", asked.requestedPermissions));
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_LOCATION);
            // PERMISSION_GRANTED is 0, so a fresh int array reports every requested permission as
            // granted.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            // The session cookie is set for the base URL before the login callback fires.
            CookieManager.getInstance().setCookie(HttpClientFactory.baseUrl(), "session=s-driver-7");
            WebView web = null;
            // All nodes are scanned, and the last WebView found is the one used.
            for (UiNode n : composeView(activity.getWindow().getDecorView()).getComposition().allNodes()) {
                if (n.view instanceof WebView) web = (WebView) n.view;
            }
            ((DriverWebBridge) shadowOf(web).getJavascriptInterface(MainScreenKt.WEB_BRIDGE_NAME)).onLogin("driver-7");
            // It polls for up to 500 steps of 20 ms until a service start is recorded.
            for (int i = 0; i < 500 && shadowOf(app).peekNextStartedService() == null; i++) idle(20);
            SharedPreferences prefs = app.getSharedPreferences("driver_prefs", 0);
            System.out.println("login    : tracking = " + prefs.getBoolean("DRIVER_LOCATION_TRACKING_ENABLED", false)
                    + ", truck = " + prefs.getString("DRIVER_TRUCK_ID", ""));
            Intent started = shadowOf(app).getNextStartedService();
            // The service is built from the recorded intent, then create and startCommand with
            // flags 0 and start id 1 are run.
            DriverLocationService service = Robolectric.buildService(DriverLocationService.class, started).create().startCommand(0, 1).get();
            Notification n = shadowOf(service).getLastForegroundNotification();
            System.out.println("service  : " + started.getComponent().getShortClassName() + " in the foreground, \""
                    + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\"");
            Location fix = new Location("gps");
            fix.setLatitude(35.7);
            fix.setLongitude(51.4);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            // The fix is delivered to listeners registered with the shadowed LocationManager.
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
            // It waits up to 500 steps of 20 ms for the server to store the fix.
            for (int i = 0; i < 500 && DriverApiServer.stored().isEmpty(); i++) idle(20);
            System.out.println("server received: " + DriverApiServer.stored());
        }

        private static void idle(long millis) throws InterruptedException {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            Thread.sleep(millis);
        }

        /**
         * This is a depth-first search that returns the first ComposeView found, or null.
         */
        private static ComposeView composeView(View v) {
            if (v instanceof ComposeView) return (ComposeView) v;
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    ComposeView found = composeView(g.getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }

        private static void screenshot(MainActivity activity) throws Exception {
            // NATIVE graphics mode makes draw render real pixels into the bitmap.
            View root = activity.getWindow().getDecorView().getRootView();
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File("target/screenshots/main-activity.png");
            // target/screenshots is resolved against the working directory and created if missing.
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screenshot = " + out.getPath());
        }
    }
}
