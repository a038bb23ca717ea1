/*
 * Helpers for the login tests. open builds an activity from an intent, runs its setup and idles,
 * and records its controller in OPEN so that closeAll can tear it down later. loginScreen and
 * codeLogin drive the login screen. awaitNext polls for the screen an activity started. OPEN is
 * static and shared by every caller, so closeAll must run after each test; otherwise controllers
 * from earlier tests stay in the list.
 */
package com.welmerel.bild.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.ui.login.LoginActivity;
import com.welmerel.bild.util.AccountUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.welmerel.bild.Screens.click;
import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.type;

/** Helpers of the login tests: screens that are destroyed after each test (leaving EventBus), code login. */
final class Ui {
    /**
     * Holds controllers in the order open created them, and only closeAll empties it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Starts the intent's activity as Screens.launch does, and keeps it for closeAll. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The activity class is resolved by name from the intent's component, so the intent must
        // name its class explicitly, as intent() does; an intent without a component fails here.
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        // The controller is recorded before setup, so a screen whose setup throws is still torn
        // down by closeAll.
        OPEN.add(c);
        c.setup();
        Screens.idle();
        return c.get();
    }

    /** Logged out. */
    static void start() throws Exception {
        AccountUtil.getInstance().configLogOut(dm());
    }

    /** Destroys the opened screens, as the system does with finished ones. */
    static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            try {
                // A runtime exception from one controller, such as one already destroyed, is
                // swallowed so that the remaining screens are still closed.
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyDestroyed) {
                // nothing to do
            }
        }
        OPEN.clear();
    }

    /** The login screen, the phone permission (asked on resume and by the buttons) granted. */
    static LoginActivity loginScreen() throws Exception {
        Screens.backend();
        // The permission is granted before open because setup runs through resume, where the
        // screen asks for it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return open(intent(LoginActivity.class));
    }

    /** Requests a code for the phone on the login screen and logs in with it. */
    static LoginActivity codeLogin(String phone) throws Exception {
        LoginActivity a = loginScreen();
        type(a, R.id.et_login_phone_num, phone);
        click(a, R.id.bt_request_code);
        // The code is read back after the request click, so that click must already have reached
        // the backend.
        type(a, R.id.et_login_phone_code, Screens.backend().lastCode(phone));
        click(a, R.id.btn_login_next);
        return a;
    }

    /** The next screen the activity started (waiting up to 10 s), or null. */
    static Intent awaitNext(Activity a) {
        // Checks at most 20 times and idles between checks, returning the first started intent
        // found.
        for (int i = 0; i < 20; i++) {
            Intent next = Screens.next(a);
            if (next != null) {
                return next;
            }
            Screens.idle();
        }
        return null;
    }

    static String nextScreen(Activity a) {
        Intent next = awaitNext(a);
        // Gives the fully qualified class name, or null when nothing was started in time.
        return next == null ? null : next.getComponent().getClassName();
    }
}
