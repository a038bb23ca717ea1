/*
 * Sets up process-wide services when the app starts: cache paths, activity tracking, LitePal, the
 * WeChat API, and the RongCloud IM client with the app's message types and listeners, then builds
 * the Dagger AppComponent. Static fields carry state shared across screens, such as the foreground
 * flag, the device location and the IM token. Lifecycle callbacks keep a list of live activities
 * for finishSingleActivityByClass. They also count started activities to set appInBackgroung,
 * posting a sticky AliveEntity when the app returns to the foreground. getAppComponent relies on
 * instance, which onCreate sets first.
 */
package com.welmerel.bild;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;

import com.amap.api.location.DPoint;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welmerel.bild.di.component.AppComponent;
import com.welmerel.bild.di.component.DaggerAppComponent;
import com.welmerel.bild.di.module.AppModule;
import com.welmerel.bild.di.module.HttpModule;
import com.welmerel.bild.model.entity.ImDisConnectEvent;
import com.welmerel.bild.model.entity.AliveEntity;
import com.welmerel.bild.rongim.listener.MyReceiveMessageListener;
import com.welmerel.bild.rongim.message.DChatDongTuMessage;
import com.welmerel.bild.rongim.message.DChatFeiendMessage;
import com.welmerel.bild.rongim.message.DChatTipMessage;
import com.welmerel.bild.rongim.message.DChatTopicMessage;
import com.welmerel.bild.rongim.message.DchatMomentMessage;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class MyApplication extends Application {

    /**
     * Debug mode: verbose HTTP logging and log output, and the login screens skip the SMS code
     * request. Off unless the "bild.debug" system property is "true".
     */
    public static boolean DEBUG = Boolean.parseBoolean(System.getProperty("bild.debug", "false"));

    /**
     * WeChat app id, the same placeholder the login and share screens use.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * True while no activity of the app is started (the app is in the background).
     */
    public static boolean appInBackgroung = true;

    /**
     * Last known location of this device, null until located.
     */
    public static DPoint mPoint;

    /**
     * RongCloud IM token of the logged-in user, "" when logged out.
     */
    public static String token = "";

    /**
     * When the user finished registering on this device (millis), 0 if not in this run.
     */
    public static long userRegistTime;

    /**
     * Set in onCreate and null before it, so getInstance and getAppComponent must not run earlier.
     */
    private static MyApplication instance;
    private static AppComponent appComponent;

    public IWXAPI mWxApi;

    private final List<Activity> mActivities = new ArrayList<>();
    /**
     * Number of activities between onStart and onStop; 0 means nothing is visible.
     */
    private int mStartedCount;
    /**
     * Cached by getTEXT_TYPE. The fallback is cached as well, so a failed load is not retried.
     */
    private Typeface mTextType;

    public static MyApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        // Built on the first call. AppModule receives instance, so this needs onCreate to have set
        // it.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .httpModule(new HttpModule())
                    .build();
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        File cacheDir = getCacheDir();
        // PATH_CACHE is reassigned too, because it was derived once from the old default of
        // CACHE_DIR.
        Constants.CACHE_DIR = cacheDir.getAbsolutePath();
        Constants.PATH_CACHE = new File(cacheDir, "NetCache").getAbsolutePath();
        // Registered before any activity starts, so mActivities and mStartedCount see every
        // activity.
        registerActivityLifecycleCallbacks(new LifecycleCallbacks());

        LitePal.initialize(this);

        // The third argument asks the WeChat SDK to check the app signature; registerApp then
        // registers APP_ID with WeChat.
        mWxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        mWxApi.registerApp(APP_ID);

        // init must come before the message types and listeners are registered.
        RongIMClient.init(this);
        // The app's own chat message types, so received ones are decoded into these classes.
        RongIMClient.registerMessageType(DChatTipMessage.class);
        RongIMClient.registerMessageType(DChatTopicMessage.class);
        RongIMClient.registerMessageType(DChatDongTuMessage.class);
        RongIMClient.registerMessageType(DChatFeiendMessage.class);
        RongIMClient.registerMessageType(DchatMomentMessage.class);
        RongIMClient.setOnReceiveMessageListener(new MyReceiveMessageListener());
        // A closed IM connection (a logout included) is announced; AccountActivity waits for it.
        RongIMClient.setConnectionStatusListener(status -> {
            if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
                EventBus.getDefault().post(new ImDisConnectEvent());
            }
        });

        // Built for this application instance (a new process or a new test application).
        appComponent = null;
        getAppComponent();
    }

    /**
     * The DIN font used by the DIN text views, loaded once from assets. Falls back to
     * Typeface.DEFAULT when the font cannot be loaded.
     */
    public Typeface getTEXT_TYPE() {
        if (mTextType == null) {
            try {
                mTextType = Typeface.createFromAsset(getAssets(), "fonts/DIN.ttf");
            } catch (RuntimeException e) {
                mTextType = Typeface.DEFAULT;
            }
        }
        return mTextType;
    }

    /**
     * Finishes every live activity of the given class.
     */
    public void finishSingleActivityByClass(Class<?> cls) {
        // Loops over a copy, so a removal from mActivities during finishing cannot break the
        // iteration. Exact class equality means subclasses of cls are not finished.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Keeps the list of live activities and the started count behind appInBackgroung.
     */
    private class LifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Activities join on create and leave on destroy, so the list holds every activity not
            // yet destroyed, in creation order.
            mActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Back in the foreground: the home screen reports alive and looks for a copied invite.
            if (mStartedCount++ == 0) {
                EventBus.getDefault().postSticky(new AliveEntity());
            }
            appInBackgroung = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedCount--;
            // Clamped at 0 so the count never goes negative. For example, A and B started gives 2;
            // A stops gives 1; B stops gives 0, and the app is marked as in the background.
            if (mStartedCount <= 0) {
                mStartedCount = 0;
                appInBackgroung = true;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }
    }
}
