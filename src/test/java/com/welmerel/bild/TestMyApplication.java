/*
 * Clears stale global state by reflection before super.onCreate, so the app's own start-up builds
 * fresh singletons, a fresh bus and a fresh toast holder. Any reflection failure throws from
 * onCreate, failing the test at start.
 */
package com.welmerel.bild;

import java.lang.reflect.Field;

/**
 * Robolectric's application for the tests (found by its name): each test gets a new application,
 * so the app's singletons that hold the previous one's preferences or context start anew (the
 * EventBus too, which earlier tests' screens stay subscribed to), and ButterKnife's click
 * debouncing, which a test may end in the middle of, is re-armed. No location is known yet (an
 * earlier test's would be left in MyApplication.mPoint). The backend and IM stand-ins start empty
 * for each test.
 */
public class TestMyApplication extends MyApplication {
    /**
     * Class names are relative to com.welmerel.bild; each class must declare a static field named
     * instance, or getDeclaredField throws.
     */
    private static final String[] SINGLETONS = {"util.SharedPreferenceUtil", "util.AccountUtil",
            "util.CountryCodeUtil", "util.SettingsUtils", "util.StatsManager", "util.SchemeHandler",
            "util.IntentUtil", "rongim.manager.AudioPlayManager", "rongim.manager.AudioRecordManager"};

    @Override
    public void onCreate() {
        try {
            // Removing the property makes the next Screens.backend call start a new server once
            // this one is closed.
            Object backend = System.getProperties().remove("bild.backend");
            if (backend instanceof AutoCloseable) {
                ((AutoCloseable) backend).close();
            }
            io.rong.imlib.ImServer.reset();
            for (String name : SINGLETONS) {
                set(Class.forName("com.welmerel.bild." + name), "instance", null);
            }
            set(Class.forName("org.greenrobot.eventbus.EventBus"), "defaultInstance", null);
            set(Class.forName("com.welmerel.bild.util.ToastUtil"), "toast", null);
            set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
            mPoint = null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * Writes a field whatever its access; the null receiver works only for static fields.
     */
    private static void set(Class<?> cls, String field, Object value) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
