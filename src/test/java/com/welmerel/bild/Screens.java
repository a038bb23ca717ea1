package com.welmerel.bild;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

/**
 * Test helper: the backend stand-in on the port of the bild.base_url setting, and screen
 * launching / PNG capture.
 */
public final class Screens {
    private static BackendServer server;

    private Screens() {
    }

    /** The backend stand-in, started once per test JVM sandbox on the configured port. */
    public static synchronized BackendServer backend() throws Exception {
        if (server == null) {
            int port = android.net.Uri.parse(Constants.BASE_URL).getPort();
            server = BackendServer.start(port);
        }
        return server;
    }

    /** Starts the activity of the intent and runs the main looper until it settles. */
    public static Activity launch(Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent);
        c.setup();
        idle();
        return c.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the given one started, or null. */
    public static Intent next(Activity activity) {
        Intent intent;
        do {
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Lets network answers (on other threads) arrive and the main looper run them. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Writes a PNG of the activity's window to target/screens/NAME.png. */
    public static File capture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
