/*
 * Retrofit GETs with no arguments for app-wide lookups: the v1/alive heartbeat, voice tags, three
 * Qiniu upload-token endpoints for general, voice and video files, and collocation info. Each
 * Flowable issues its request on subscription.
 */
package com.welmerel.bild.http.api;

import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.AliveEntity;
import com.welmerel.bild.model.entity.CollocationEntity;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.QiniuAuthEntity;
import com.welmerel.bild.model.entity.VoiceTagEntity;

import io.reactivex.Flowable;

import retrofit2.http.GET;

/**
 * The Qiniu token and collocation calls map straight to their entity, not through the
 * CommonResponse wrapper that alive and getVoiceTags use.
 */
public interface CommonApis {
    /**
     * 心跳
     */
    @GET("v1/alive")
    Flowable<CommonResponse<AliveEntity>> alive();


    /**
     * tags
     */
    @GET("v1/tags/voice")
    Flowable<CommonResponse<CommonListEntity<VoiceTagEntity>>> getVoiceTags();

    /**
     * 七牛Token
     */
    @GET("v1/qiniu/auth")
    Flowable<QiniuAuthEntity> getQiniuAuth();

    /**
     * 语音七牛Token
     */
    @GET("v1/qiniu/voice/auth")
    Flowable<QiniuAuthEntity> getAudioQiniuAuth();

    /**
     * 视频七牛Token
     */
    @GET("v1/qiniu/video/auth")
    Flowable<QiniuAuthEntity> getVideoQiniuAuth();

    /**
     * 搭配信息
     */
    @GET("p")
    Flowable<CollocationEntity> getCollocationInfo();

}
