/*
 * Retrofit declarations for messaging: cursor-paged message lists, push settings, marking a
 * message type as read, and fetching the RongIM token. The cursor is a nullable Long query
 * parameter that Retrofit omits when null.
 */
package com.welmerel.bild.http.api;

import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.Message;
import com.welmerel.bild.model.entity.MessageSystemEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.RongImTokenEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getMessageList and readMessages both place the caller's type string in the path, so the same
 * value picks the list that is fetched and the one that is marked read.
 */
public interface MessageApis {
    /**
     * 按种类获取消息列表
     */
    @GET("v1/messages/{type}")
    Flowable<CommonResponse<CommonListEntity<Message>>> getMessageList(@Path("type") String type, @Query("cursor") Long cursor);

    /**
     * System messages use a fixed path and parse into MessageSystemEntity rather than Message.
     */
    @GET("v1/messages/system")
    Flowable<CommonResponse<CommonListEntity<MessageSystemEntity>>> getSystemMessageList(@Query("cursor") Long cursor);


    /**
     * 修改推送设置
     */
    @FormUrlEncoded
    @POST("v1/user/setting/push")
    Flowable<NoDataEntity> changePushSettings(@Field("comment") int comment,@Field("like") int like,@Field("vote") int vote);

    /**
     * 标记消息为已读状态
     */
    @POST("v1/messages/{type}/read")
    Flowable<NoDataEntity> readMessages(@Path("type") String type);


    /**
     * 融云Token
     */
    @GET("v1/rongyun/token")
    Flowable<CommonResponse<RongImTokenEntity>> getRongImToken();

}
