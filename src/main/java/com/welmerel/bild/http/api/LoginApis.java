/*
 * Retrofit form posts that exchange credentials for a LoginEntity wrapped in CommonResponse. The
 * credentials are either a phone number with its code and country code, or a third-party type and
 * openid.
 */
package com.welmerel.bild.http.api;

import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.LoginEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApis {

    /**
     * 注册登录接口V2
     */
    @FormUrlEncoded
    @POST("v2/user/login_register_2_1")
    Flowable<CommonResponse<LoginEntity>> loginRegist(@Field("phone") String phone, @Field("code") String code, @Field("country_code") String country_code);

    /**
     * 验证手机号并登陆
     */
    @FormUrlEncoded
    @POST("v1/user/verify_phone")
    Flowable<CommonResponse<LoginEntity>> phoneLogin(@Field("phone") String phone, @Field("code") String code, @Field("country_code") String country_code);

    /**
     * Unlike the two phone calls, this sends no phone, code or country_code, only type and openid.
     */
    @FormUrlEncoded
    @POST("v2/user/third_login_2_1")
    Flowable<CommonResponse<LoginEntity>> thirdLogin(@Field("type") String type, @Field("openid") String openid);
}
