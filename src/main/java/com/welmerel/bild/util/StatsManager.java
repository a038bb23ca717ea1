/*
 * Sends statistics events through a lazily built Retrofit service that is separate from the app's
 * main client. getInstance hands out the single StatsManager, and getApis builds its StatsApis on
 * the first report and keeps it. statsApi reads the current user id, posts the event and ignores
 * the reply.
 */
package com.welmerel.bild.util;

import com.welmerel.bild.Constants;
import com.welmerel.bild.http.StatsCommonSubscriber;
import com.welmerel.bild.http.api.StatsApis;
import com.welmerel.bild.http.interceptor.CommonParamsInterceptor;
import com.welmerel.bild.http.interceptor.ReadCookiesInterceptor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reports user actions ("register/confirm", "login/code/retry", ...) to the server's statistics
 * endpoint STATS_PATH + action, with the current user id and an optional value. Reports are fire
 * and forget: they run on the io pool and any failure is dropped.
 */
public class StatsManager {

    /**
     * Path under Constants.BASE_URL that the action is appended to.
     */
    public static final String STATS_PATH = "v1/stats/";

    private static StatsManager instance;

    /**
     * Built once by getApis and reused by every later report.
     */
    private StatsApis statsApis;

    public static StatsManager getInstance() {
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    instance = new StatsManager();
                }
            }
        }
        return instance;
    }

    private StatsManager() {
    }

    /**
     * The client carries the common query parameters and the session cookies, like the app's
     * other requests.
     */
    private synchronized StatsApis getApis() {
        // getApis is synchronized, so two reports arriving together still build only one client
        // and one service.
        if (statsApis == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new ReadCookiesInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            statsApis = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(StatsApis.class);
        }
        return statsApis;
    }

    /**
     * value may be null; it is then left out of the request.
     */
    public void statsApi(String action, String value) {
        // An empty action would post to STATS_PATH alone, so it is dropped before any work is
        // done.
        if (action == null || action.isEmpty()) {
            return;
        }
        // The catch covers failures while the call is being set up, such as reading the user id or
        // building the client; failures of the request itself arrive later through the subscriber.
        try {
            String uid = SharedPreferenceUtil.getInstance().myUserId();
            // The path is STATS_PATH plus the action, e.g. "login/code/retry" gives
            // "v1/stats/login/code/retry"; with no observeOn, the empty onNext and the other
            // subscriber callbacks also run on the io thread.
            getApis().statsApi(STATS_PATH + action, uid, value)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new StatsCommonSubscriber<Response<Void>>() {
                        @Override
                        public void onNext(Response<Void> response) {
                        }
                    });
        } catch (Exception e) {
            LogUtil.e("StatsManager", "stats not sent: " + e);
        }
    }
}
