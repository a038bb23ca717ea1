/*
 * Adds a fixed set of device and client query parameters to each request that passes through this
 * OkHttp interceptor, then forwards the rebuilt request down the chain.
 */
package com.welmerel.bild.http.interceptor;

import android.os.Build;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.util.ScreenUtil;
import com.welmerel.bild.util.Util;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description  添加公共参数的拦截器
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Each parameter is appended with addQueryParameter, so a request that already carries,
        // say, t keeps its own value and gains a second one. Values are read fresh per request: t
        // is the current time in milliseconds, and nt is "1" when getAPNType returns 1 and "2" for
        // any other result.
        Request request = chain.request();
        //自己封装service地址，进行了重新构建
        HttpUrl.Builder builder = request.url()
                .newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host())
                .addQueryParameter("su", "1")
                .addQueryParameter("os", "android")
                .addQueryParameter("osv", Build.VERSION.RELEASE)
                .addQueryParameter("ua", "com.welmerel.bild/" + Util.getVersion(MyApplication.getInstance()))
                .addQueryParameter("ch", Util.getChannelStr(MyApplication.getInstance()))
                .addQueryParameter("nt", Util.getAPNType(MyApplication.getInstance()) == 1 ? "1" : "2")
                .addQueryParameter("dp", ScreenUtil.getScreenWidth(MyApplication.getInstance()) + "")
                .addQueryParameter("md", Build.MODEL)
                .addQueryParameter("vendor", Build.MANUFACTURER)
                .addQueryParameter("imei", Util.getImei(MyApplication.getInstance()))
                .addQueryParameter("device_id", Util.getImei(MyApplication.getInstance()))
                .addQueryParameter("t", System.currentTimeMillis() + "")
                .addQueryParameter("sign", Util.getAppSign())
        ;
        // Method and body are copied unchanged, so only the URL differs from the incoming request.
        request = request.newBuilder()
                .method(request.method(), request.body())
                .url(builder.build())
                .build();
        // Proceeds with the rewritten request, so later interceptors and the network see the added
        // parameters.
        return chain.proceed(request);
    }
}
