/*
 * Checks that the client from HttpModule.provideClient rewrites a network answer's cache header. A
 * call to the stub backend under BASE_URL must arrive with Cache-Control set to public, max-age=0.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.Constants;
import com.welmerel.bild.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** The rules the app's one HTTP client applies to every call. */
@RunWith(RobolectricTestRunner.class)
public class HttpModuleTest {

    @Test
    public void onlineAnswersReachTheAppMarkedForRevalidation() throws Exception {
        Screens.backend();
        OkHttpClient client = new HttpModule().provideClient(new OkHttpClient.Builder());
        // try-with-resources closes the response when the check ends.
        try (Response r = client.newCall(new Request.Builder().url(Constants.BASE_URL + "v1/user").build()).execute()) {
            assertEquals("public, max-age=0", r.header("Cache-Control"));
        }
    }
}
