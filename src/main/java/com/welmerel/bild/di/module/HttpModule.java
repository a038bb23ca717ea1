/*
 * Wires the app's network stack for Dagger as singletons: an OkHttpClient builder is configured
 * with logging, caching, shared-parameter, cookie and header interceptors plus timeouts, and the
 * resulting client is given to a Retrofit builder with the base URL, RxJava2 call adapter and Gson
 * converter. That single Retrofit, marked with the HttpUrl qualifier, is then used to create each
 * API interface. Because every binding is a singleton, the builders are configured once and all
 * API interfaces share one client, cache and interceptor chain.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.Constants;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.di.qualifier.HttpUrl;
import com.welmerel.bild.http.api.BildApis;
import com.welmerel.bild.http.api.CommonApis;
import com.welmerel.bild.http.api.LoginApis;
import com.welmerel.bild.http.api.MessageApis;
import com.welmerel.bild.http.api.RelationApis;
import com.welmerel.bild.http.api.TopicApis;
import com.welmerel.bild.http.api.TribeApis;
import com.welmerel.bild.http.api.UserApis;
import com.welmerel.bild.http.api.VoiceApis;
import com.welmerel.bild.http.interceptor.CommonParamsInterceptor;
import com.welmerel.bild.http.interceptor.ReadCookiesInterceptor;
import com.welmerel.bild.http.interceptor.SaveCookiesInterceptor;
import com.welmerel.bild.util.Util;

import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class HttpModule {

    /**
     * The builder is a singleton and is configured in place by createRetrofit.
     */
    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder(){
        return new Retrofit.Builder();
    }

    /**
     * provideClient adds interceptors to this builder and builds it once; the singleton scope
     * keeps the builder from being reconfigured.
     */
    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder(){
        return new OkHttpClient.Builder();
    }

    /**
     * The HttpUrl qualifier separates this Retrofit from any other Retrofit binding; every API
     * provider below asks for this qualified instance.
     */
    @HttpUrl
    @Provides
    @Singleton
    Retrofit provideMyRetrofit(Retrofit.Builder retrofitBuilder, OkHttpClient client) {
        return createRetrofit(retrofitBuilder,client, Constants.BASE_URL);
    }

    /**
     * Sets the base URL and client, then registers the RxJava2 call adapter and the Gson converter
     * before building.
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseURL) {
        return builder
                .baseUrl(baseURL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Interceptors are added in a fixed order, and OkHttp runs application interceptors in that
     * order on requests and in reverse order on responses.
     */
    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder httpClientBuilder) {

        //日志拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // In debug builds full request and response bodies are logged; otherwise only the request
        // line and the response status.
        logging.setLevel(MyApplication.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
        // Added first, so it logs requests before the interceptors below change them and logs
        // responses after those interceptors have rewritten them.
        httpClientBuilder.addInterceptor(logging);

        //缓存策略
        File cacheFile = new File(Constants.PATH_CACHE);
        // The disk cache limit is 1024 * 1024 * 50 = 52,428,800 bytes, or 50 MiB, under the
        // directory named by Constants.PATH_CACHE.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
        // Network state is checked twice, once before and once after the call, so the request and
        // the response may see different states if connectivity changes during the call.
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // When offline the request is forced to the cache; OkHttp answers a forced-cache
                // request that has no stored response with a 504 response instead of going to the
                // network.
                if (!Util.isNetworkConnected()) {
                    // 无网络时，强制使用缓存，忽略其他缓存策略设置
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response originalResponse = chain.proceed(request);
                // When online the response is marked max-age=0, so it counts as stale at once and
                // a later request goes back to the network.
                if (Util.isNetworkConnected()) {
                    int maxAge = 0;
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // 60 * 60 * 24 * 28 = 2,419,200 seconds, so offline responses may be served up
                    // to 28 days stale.
                    int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return originalResponse;
            }
        };


        // Sets a form-encoded UTF-8 content type header on every request.
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // addHeader appends rather than replaces, so a request that already has a
                // Content-Type ends up carrying two.
                request = request.newBuilder().addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8").build();
                return chain.proceed(request);
            }
        };

        // The cache interceptor runs before the shared-parameter and cookie interceptors, so those
        // see the request after it has been switched to forced cache while offline.
        httpClientBuilder.addInterceptor(cacheInterceptor);
        httpClientBuilder.addInterceptor(new CommonParamsInterceptor());
        httpClientBuilder.addInterceptor(new ReadCookiesInterceptor());
        httpClientBuilder.addInterceptor(new SaveCookiesInterceptor());
        httpClientBuilder.addInterceptor(headerInterceptor);
        // Attaches the 50 MiB disk cache that the cache interceptor relies on when offline.
        httpClientBuilder.cache(cache);


        // Connect is limited to 10 seconds, while reads and writes each get 20 seconds.
        httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(20, TimeUnit.SECONDS);
        // Lets OkHttp silently retry a request after certain connection failures before reporting
        // an error.
        httpClientBuilder.retryOnConnectionFailure(true);

        return httpClientBuilder.build();
    }

    /**
     * Each API provider below creates its interface from the same qualified Retrofit, so all of
     * them share one base URL, client and converters.
     */
    @Provides
    @Singleton
    BildApis provideBildService(@HttpUrl Retrofit retrofit) {
        return retrofit.create(BildApis.class);
    }

    @Provides
    @Singleton
    LoginApis provideLoginService(@HttpUrl Retrofit retrofit) {
        return retrofit.create(LoginApis.class);
    }

    @Provides
    @Singleton
    UserApis provideUserService(@HttpUrl Retrofit retrofit) {
        return retrofit.create(UserApis.class);
    }

    @Provides
    @Singleton
    CommonApis provideCommonService(@HttpUrl Retrofit retrofit){
        return retrofit.create(CommonApis.class);
    }

    @Provides
    @Singleton
    VoiceApis provideVoteService(@HttpUrl Retrofit retrofit){
        return retrofit.create(VoiceApis.class);
    }

    @Provides
    @Singleton
    TribeApis provideTribeService(@HttpUrl Retrofit retrofit){
        return retrofit.create(TribeApis.class);
    }

    @Provides
    @Singleton
    MessageApis provideMessageService(@HttpUrl Retrofit retrofit){
        return retrofit.create(MessageApis.class);
    }

    @Provides
    @Singleton
    RelationApis provideRelationService(@HttpUrl Retrofit retrofit){
        return retrofit.create(RelationApis.class);
    }

    @Provides
    @Singleton
    TopicApis provideTopicService(@HttpUrl Retrofit retrofit){
        return retrofit.create(TopicApis.class);
    }

}
