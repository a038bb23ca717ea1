/*
 * Retrofit calls to the WeChat OAuth token and user-info endpoints and the Weibo user-info
 * endpoint, resolved against the base URL this interface is built with.
 */
package com.welmerel.bild.http.api;

import com.welmerel.bild.model.entity.WeiboEntity;
import com.welmerel.bild.model.entity.WxTokenEntity;
import com.welmerel.bild.model.entity.WxUserInfoEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * These return Call rather than Flowable, so the caller must execute or enqueue each request
 * itself.
 */
public interface OpenApi {

    /**
     * 获取微信ACCESS_TOKEN
     */
    @GET("oauth2/access_token")
    Call<WxTokenEntity> getAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code,@Query("grant_type") String grant_type);

    /**
     * 获取微信用户信息
     */
    @GET("userinfo")
    Call<WxUserInfoEntity> getWXUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

    /**
     * 获取微博用户信息
     */
    @GET("users/show.json")
    Call<WeiboEntity> getWBUserInfo(@Query("access_token") String access_token, @Query("uid") String uid);

}
