/*
 * Shared helpers of the Robolectric tests. They keep one BackendServer per sandbox, recorded in a
 * JVM-wide system property, and sign users in through the app's own DataManager. They also launch
 * activities and follow the intents those start, read, type into and click views, and render
 * windows to PNG files. Most helpers end in idle(), which alternates main-looper runs with short
 * sleeps so responses produced on other threads reach the screen before the test asserts.
 */
package com.welmerel.bild;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.util.AccountUtil;

import io.rong.imlib.RongIMClient;

import server.BackendServer;

/**
 * Test helper: the backend stand-in on the port of the bild.base_url setting, signing in, screen
 * launching / PNG capture, and what the tests of every area do on a screen (read, type, click).
 */
public final class Screens {
    /**
     * Each sandbox's class loader has its own copy of this field, while the system property is
     * shared by the whole JVM.
     */
    private static BackendServer server;

    private Screens() {
    }

    /**
     * The backend stand-in on the configured port, one per Robolectric sandbox: a server that
     * another sandbox (class loader) started is closed first.
     */
    public static synchronized BackendServer backend() throws Exception {
        Object other = System.getProperties().get("bild.backend");
        // A new server starts whenever the property does not hold this copy's server: on first
        // use, after another sandbox replaced it, or after TestMyApplication removed it for a new
        // test.
        if (server == null || server != other) {
            if (other instanceof AutoCloseable) {
                ((AutoCloseable) other).close();
            }
            // Listens on the port of Constants.BASE_URL, so the app's own requests reach it.
            server = BackendServer.start(android.net.Uri.parse(Constants.BASE_URL).getPort());
            System.getProperties().put("bild.backend", server);
        }
        return server;
    }

    /**
     * Signs a user in through the app's own DataManager calls (SMS code read from the backend,
     * login, profile completion for a new phone) and stores the account as LoginPresenter does.
     */
    public static LoginEntity signIn(String phone, String name) throws Exception {
        backend();
        DataManager dm = dm();
        dm.requestCode("86", phone).blockingFirst();
        // Each blockingFirst waits for the response, and the code passed to login is the one the
        // backend last issued for this phone.
        LoginEntity e = dm.loginRegist(phone, backend().lastCode(phone), "86").blockingFirst().getData();
        // When getIs_perfect is 1, the profile call follows with fixed values and its returned
        // entity replaces e.
        if (e.getIs_perfect() == 1) {
            e = dm.prefectUserInfo(name, "avatar-" + phone, 1, e.getToken(), "1995-05-05", "北京", "北京")
                    .blockingFirst().getData();
        }
        // The account stored here is the one later DataManager calls act as, so signing in again
        // switches users.
        AccountUtil.getInstance().configAccount(dm, e.getUser(), e.getUnread(), e.getPush());
        return e;
    }

    /** The DataManager of the current test's application. */
    public static DataManager dm() {
        return MyApplication.getAppComponent().getDataManager();
    }

    /** Connects the signed-in user to IM with the backend's token, as the home screen does. */
    public static void connectIm() {
        MyApplication.token = dm().getRongImToken().blockingFirst().getData().getToken();
        RongIMClient.connect(MyApplication.token, null);
    }

    private static Object backendOrNull() {
        // The lock that launch holds: the current server, or this class while none has started.
        return server != null ? server : Screens.class;
    }

    /** Starts the activity of the intent and runs the main looper until it settles. */
    public static Activity launch(Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent);
        // Robolectric runs queued answers between the lifecycle steps, a device does not: the
        // backend (synchronized) waits until the screen is up.
        synchronized (backendOrNull()) {
            c.setup();
        }
        // Runs the responses that queued while setup held the lock.
        idle();
        return c.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name an explicit component, whose class name selects the activity to
            // build.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the given one started, or null. */
    public static Intent next(Activity activity) {
        Intent intent;
        // Each call consumes started intents, skipping those without a component, and returns the
        // first explicit one, or null once none are left.
        do {
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** A bare activity, set up, for the app to start screens from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, without key events or the keyboard.
     */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and lets the answers arrive. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The popup window shown last. */
    public static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The view of the latest popup window with the given id. */
    public static View popup(int id) {
        return latestPopup().getContentView().findViewById(id);
    }

    /** Lets network answers (on other threads) arrive and the main looper run them. */
    public static void idle() {
        // About half a second in total: 20 looper runs with 25 ms sleeps, then a last run for
        // anything posted during the final sleep.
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
        // Measures and lays out exactly 1080 by 1920 px whatever the emulated display, then draws
        // the decor view into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The directory is relative to the working directory, and a capture of the same name
        // overwrites the earlier file.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
