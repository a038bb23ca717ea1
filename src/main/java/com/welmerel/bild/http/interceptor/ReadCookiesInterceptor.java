/*
 * Reads the stored set anew on every request, so cookies saved from an earlier response apply to
 * the next request without rebuilding the client.
 */
package com.welmerel.bild.http.interceptor;

import android.text.TextUtils;

import com.welmerel.bild.util.SharedPreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored cookies (see SaveCookiesInterceptor) with every request as one "Cookie"
 * header. With no stored cookie the request goes out unchanged.
 */
public class ReadCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HashSet<String> cookies = SharedPreferenceUtil.getInstance().getCookies();
        List<String> pairs = new ArrayList<>();
        for (String cookie : cookies) {
            // Keep only "name=value", in case a full Set-Cookie value was stored.
            String pair = cookie.split(";", 2)[0].trim();
            if (!pair.isEmpty()) {
                pairs.add(pair);
            }
        }
        if (!pairs.isEmpty()) {
            // header() replaces any Cookie header the request already had. With pairs "a=1" and
            // "b=2" the value is "a=1; b=2", in HashSet iteration order, which is unspecified.
            request = request.newBuilder().header("Cookie", TextUtils.join("; ", pairs)).build();
        }
        return chain.proceed(request);
    }
}
