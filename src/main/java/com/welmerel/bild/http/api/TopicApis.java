/*
 * Retrofit declarations for topics: creating one from text, listing hot, searched and joined
 * topics, the v4 topic list and its cursor-paged votes, and following or unfollowing a topic.
 * Data-carrying responses are wrapped in CommonResponse, while follow and unfollow resolve to
 * NoDataEntity.
 */
package com.welmerel.bild.http.api;

import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.Topic;
import com.welmerel.bild.model.entity.TopicsEntity;
import com.welmerel.bild.model.entity.VoteEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getCreateTopics is a form post that returns a TopicsEntity. getTopicVoteList puts the topic id
 * in the path and drops its Long cursor when null. The hot, search and joined lists take no
 * cursor, and a null search keyword is omitted.
 */
public interface TopicApis {
    /**
     * 创建话题
     */
    @FormUrlEncoded
    @POST("v1/topic")
    Flowable<CommonResponse<TopicsEntity>> getCreateTopics(@Field("text") String text);


    /**
     * 获取小喇叭列表
     */
    @GET("v1/topics/hot")
    Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getHotTopics();

    /**
     * 搜索小喇叭列表
     */
    @GET("v1/topics/search")
    Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getSearchTopics(@Query("keyword") String keyword);

    /****
     * v4
     */
    /**
     * 获取话题列表
     */
    @GET("v4/topics")
    Flowable<CommonResponse<CommonListEntity<Topic>>> getTopics();

    /**
     * 获取话题下的投票列表
     */
    @GET("v4/topics/{id}")
    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getTopicVoteList(@Path("id") String topic_id, @Query("cursor") Long cursor);

    /**
     * 我参与的话题
     */
    @GET("v1/topics/hand_in")
    Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> getJoinTopics();


    /**
     * 关注话题
     */
    @POST("v1/topics/{id}/follow")
    Flowable<NoDataEntity> topicFollow(@Path("id") String topic_id);


    /**
     * 取消关注话题
     */
    @POST("v1/topics/{id}/unfollow")
    Flowable<NoDataEntity> topicUnfollow(@Path("id") String topic_id);

}
