/*
 * Helpers shared by the home-area tests: they start screens from intents that other screens
 * recorded, push the main looper forward in small steps, and feed simulated GPS locations. Every
 * controller started through open() or launchHome() goes into the static started list, which
 * closeAll() empties after each test. settle() is the usual wait after an action; it mixes looper
 * time with real sleeps so that work on other threads can also finish.
 */
package com.welmerel.bild.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welmerel.bild.Screens;
import com.welmerel.bild.ui.main.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** What the tests of the home area share: screens they start (closed after each test), timing. */
public abstract class HomeBase {
    /**
     * Static so the static helpers can add to it; closeAll clears it so no test sees another's
     * screens.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Destroys the screens a test started, so they no longer listen on EventBus. */
    @After
    public void closeAll() {
        ShadowLooper.idleMainLooper();
        // Screens are torn down newest first, so each goes before the screen that started it.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app
            }
        }
        started.clear();
    }

    /** Starts what the activity started last, as Screens.launch does, and keeps it for closeAll. */
    @SuppressWarnings("unchecked")
    static Activity open(Activity from) throws Exception {
        Intent intent = Screens.next(from);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        started.add(c);
        c.setup();
        Screens.idle();
        return c.get();
    }

    /**
     * Starts the home screen as a device does: backend answers come only after the first layout
     * has built the two pages (on a device none can overtake it; the test host idles in between).
     */
    static HomeActivity launchHome() throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class);
        started.add(c);
        // While this monitor on the backend object is held, any backend code that synchronizes on
        // the same object waits until setup returns.
        synchronized (Screens.backend()) {
            c.setup();
        }
        settle();
        return c.get();
    }

    /** GPS fixes once a second, as a receiver with satellites gives them. */
    static void gpsFixes(double lat, double lon, int seconds) throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < seconds; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            fix.setAltitude(50);
            fix.setSpeed(1);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            Bundle extras = new Bundle();
            extras.putInt("satellites", 8);
            fix.setExtras(extras);
            Shadows.shadowOf(lm).simulateLocation(fix);
            // The real sleeps let other threads take each location; with the one-second looper
            // step, five seconds gives five locations over five seconds of main-looper time.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        settle();
    }

    /** Lets timers (debounce, locks) and network answers run. */
    static void settle() throws Exception {
        // Twenty rounds give one second of looper time, 20 × 50 ms, and at least 500 ms of real
        // time, 20 × 25 ms.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    static View item(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // Only laid-out rows have a holder; for any other position this throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
