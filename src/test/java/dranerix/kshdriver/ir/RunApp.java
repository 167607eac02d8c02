package dranerix.kshdriver.ir;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import dranerix.kshdriver.ir.corefeature.presentation.activity.MainActivity;
import driverapi.DriverApiServer;
import network.HttpClientFactory;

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

/**
 * Starts the app as Android does (the manifest's application, then MainActivity) under Robolectric,
 * against the stand-in driver API server: {@code mvn -q test-compile exec:java}. Add
 * {@code -Dupdate=true} (or {@code -Dupdate=forced}) to have the server say an update is due.
 */
public final class RunApp {
    public static void main(String[] args) {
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
            String first = y1.C_2.find(activity).getCurrentRoute();
            DriverApiServer.restart();
            for (int i = 0; i < 200 && first.equals(y1.C_2.find(activity).getCurrentRoute()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
            show(activity, "next screen");
            screenshot(activity);
            DriverApiServer.stop();
        }

        private static void show(MainActivity activity, String what) {
            System.out.println(what + ": route = " + y1.C_2.find(activity).getCurrentRoute());
            System.out.print(composeView(activity.getWindow().getDecorView()).getComposition().dump());
        }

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
            View root = activity.getWindow().getDecorView().getRootView();
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File("target/screenshots/main-activity.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screenshot = " + out.getPath());
        }
    }
}
