/*
 * Runs after the request has been sent, reads only the response headers, and returns the response
 * untouched. The stored set is read, changed and written back inside a lock on this class. This
 * stops two responses arriving together from each writing a copy that lacks the other's change.
 */
package com.welmerel.bild.http.interceptor;

import com.welmerel.bild.model.prefs.ImplPreferencesHelper;
import com.welmerel.bild.model.prefs.PreferencesHelper;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stores the cookies a response sets ("Set-Cookie") in the preferences' "cookieList" (through
 * PreferencesHelper), the set the app reads as its login state (DataManager.getCookies). Each
 * cookie is kept as "name=value"; a new value replaces the stored cookie of the same name, and an
 * empty value removes it.
 */
public class SaveCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> headers = response.headers("Set-Cookie");
        if (!headers.isEmpty()) {
            PreferencesHelper prefs = new ImplPreferencesHelper();
            synchronized (SaveCookiesInterceptor.class) {
                // The set returned by SharedPreferences must not be modified: work on a copy.
                HashSet<String> cookies = new HashSet<>(prefs.getCookies());
                for (String header : headers) {
                    String pair = header.split(";", 2)[0].trim();
                    int eq = pair.indexOf('=');
                    // Skips entries with no name, such as "=x" (eq 0) and "flag" (eq -1).
                    if (eq <= 0) {
                        continue;
                    }
                    String name = pair.substring(0, eq).trim();
                    removeByName(cookies, name);
                    // For example, "sid=abc" (eq 3, length 7) replaces any stored sid. "sid=" (eq
                    // 3, length 4) fails this test, so sid is only removed.
                    if (eq < pair.length() - 1) {
                        cookies.add(pair);
                    }
                }
                prefs.setCookies(cookies);
            }
        }
        return response;
    }

    /**
     * Matches on the trimmed text before the first '='. Stored entries with no name are never
     * removed.
     */
    private static void removeByName(Set<String> cookies, String name) {
        for (Iterator<String> it = cookies.iterator(); it.hasNext(); ) {
            String cookie = it.next();
            int eq = cookie.indexOf('=');
            if (eq > 0 && cookie.substring(0, eq).trim().equals(name)) {
                it.remove();
            }
        }
    }
}
