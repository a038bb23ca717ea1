/*
 * Declares Retrofit endpoints for the current user's profile, logout, phone change, verification
 * codes, account actions, feedback, user reports, and the registration and profile-completion
 * flows. Each call returns an RxJava Flowable that issues its request only on subscription. Form
 * endpoints send their @Field values url-encoded, leaving out String fields that are null, while
 * primitive int fields such as gender are always sent.
 */
package com.welmerel.bild.http.api;

import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.PersonEntity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApis {

    /**
     * Reads the current user from v1/user; editUserInfo posts a form to the same path.
     */
    @GET("v1/user")
    Flowable<CommonResponse<PersonEntity>> getMineInfo();

    @POST("v1/user/logout")
    Flowable<NoDataEntity> logout();

    @GET("v1/users/{id}")
    Flowable<CommonResponse<PersonEntity>> getUserInfo(@Path("id") String id);

    /**
     * Uses the v4 path and Integer ids, each sent as a repeated ids[] query parameter, so [1,2]
     * gives ?ids[]=1&ids[]=2.
     */
    @GET("v4/users")
    Flowable<CommonResponse<List<PersonEntity>>> getUsersInfo(@Query("ids[]") List<Integer> ids);

    /**
     * Sends the new phone with its code, sign and ts values plus the old number; the reply is a
     * LoginEntity rather than a PersonEntity.
     */
    @FormUrlEncoded
    @POST("v1/user/change_mobile")
    Flowable<CommonResponse<LoginEntity>> changePhone(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("sign") String sign,
            @Field("old_mobile") String oldPhone,
            @Field("country_code") String countryCode,
            @Field("ts") String ts
    );

    /**
     * A GET that carries is_read as a query value; as a primitive int it is always present.
     */
    @GET("v1/user/{id}/promise")
    Flowable<NoDataEntity> convention(@Path("id") String id, @Query("is_read") int is_read);

    @FormUrlEncoded
    @POST("v1/user")
    Flowable<NoDataEntity> editUserInfo(
            @Field("name") String name,
            @Field("motto") String motto,
            @Field("avatar") String avatar,
            @Field("gender") int gender,
            @Field("birthday") String birthday,
            @Field("province") String province,
            @Field("city") String city);

    @POST("v4/user/report/{id}")
    Flowable<NoDataEntity> reportUser(@Path("id") String id);

    /**
     * 反馈接口
     */

    @FormUrlEncoded
    @POST("v1/user/feedback")
    Flowable<NoDataEntity> feedback(@Field("content") String content);


    /**
     * Posts only the country code and phone as form fields; the reply carries no data.
     */
    @FormUrlEncoded
    @POST("v1/user/send_code")
    Flowable<NoDataEntity> requestCode(@Field("country_code") String countryCode, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("v1/account_action")
    Flowable<NoDataEntity> accountAction(@Field("type") String type,
                                         @Field("openid") String openId,
                                         @Field("code") String code,
                                         @Field("country_code") String countryCode
    );

    /**
     * The prefect_user_info endpoint has two overloads: this one sends the full profile including
     * gender, while prefectOldUserInfo posts only token, birthday, province and city to the same
     * path.
     */
    @FormUrlEncoded
    @POST("v2/user/prefect_user_info")
    Flowable<CommonResponse<LoginEntity>> prefectUserInfo(
            @Field("name") String name,
            @Field("avatar") String avatar,
            @Field("gender") int gender,
            @Field("token") String token,
            @Field("birthday") String birthday,
            @Field("province") String province,
            @Field("city") String city
    );

    @FormUrlEncoded
    @POST("v2/user/prefect_user_info")
    Flowable<CommonResponse<LoginEntity>> prefectOldUserInfo(
            @Field("token") String token,
            @Field("birthday") String birthday,
            @Field("province") String province,
            @Field("city") String city
    );

    @FormUrlEncoded
    @POST("v2/user/third_prefect_user_info")
    Flowable<CommonResponse<LoginEntity>> thirdPrefectUserInfo(
            @Field("type") String type,
            @Field("token") String token,
            @Field("birthday") String birthday,
            @Field("province") String province,
            @Field("city") String city
    );

    /**
     * Overloads the five-argument form above by adding name, avatar and gender; its parameters
     * come in a different order, and only the field names reach the server, so arguments must
     * follow this signature rather than the other overload.
     */
    @FormUrlEncoded
    @POST("v2/user/third_prefect_user_info")
    Flowable<CommonResponse<LoginEntity>> thirdPrefectUserInfo(
            @Field("name") String name,
            @Field("avatar") String avatar,
            @Field("gender") int gender,
            @Field("birthday") String birthday,
            @Field("province") String province,
            @Field("city") String city,
            @Field("type") String type,
            @Field("token") String token
    );

    /**
     * Registration returns a PersonEntity, while the profile-completion calls return a
     * LoginEntity.
     */
    @FormUrlEncoded
    @POST("v1/user/register")
    Flowable<CommonResponse<PersonEntity>> registerUser(
            @Field("name") String name,
            @Field("avatar") String avatar,
            @Field("gender") int gender,
            @Field("token") String token,
            @Field("country_code") String countryCode
    );

    /**
     * The third-party variant sends type in place of country_code.
     */
    @FormUrlEncoded
    @POST("v1/user/third_register")
    Flowable<CommonResponse<PersonEntity>> thirdRegisterUser(
            @Field("name") String name,
            @Field("avatar") String avatar,
            @Field("gender") int gender,
            @Field("token") String token,
            @Field("type") String type
    );

}
