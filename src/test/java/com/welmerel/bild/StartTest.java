/*
 * Follows the app from SplashActivity screen by screen: each round launches the current intent,
 * writes a PNG of the screen and takes the next explicit intent that screen started. The loop ends
 * when a screen starts nothing or after five screens. With no sign-in in this test, the last
 * screen must be LoginActivity.
 */
package com.welmerel.bild;

import android.app.Activity;
import android.content.Intent;

import com.welmerel.bild.ui.login.LoginActivity;
import com.welmerel.bild.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start (also the README's start command): launches SplashActivity with the backend
 * stand-in running, follows the screens it opens and writes a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashLeadsToLoginWithoutCookies() throws Exception {
        // Started before the splash, so the app's first requests find a server.
        Screens.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity last = null;
        for (int i = 0; intent != null && i < 5; i++) {
            Activity activity = Screens.launch(intent);
            File png = Screens.capture(activity, activity.getClass().getSimpleName());
            System.out.println("screen: " + activity.getClass().getName() + " -> " + png);
            assertTrue(png.length() > 0);
            last = activity;
            intent = Screens.next(activity);
        }
        assertEquals(LoginActivity.class, last.getClass());
    }
}
