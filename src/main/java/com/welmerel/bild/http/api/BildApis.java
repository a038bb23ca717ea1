/*
 * Retrofit declarations for the app's social endpoints: topics, moments, friends, contacts,
 * labels, location and blocking. Each method returns a Flowable that issues its request when
 * subscribed. Calls with no payload resolve to NoDataEntity, and the rest to a CommonResponse
 * wrapping the entity or list. Methods using @Field need @FormUrlEncoded, since Retrofit rejects
 * form fields without it. A List field named with [] is repeated once per element, so images a and
 * b go out as images[]=a&images[]=b. Path placeholders take the matching @Path argument, and a
 * null cursor is left out of the query.
 */
package com.welmerel.bild.http.api;

import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.LabelEntity;
import com.welmerel.bild.model.entity.MomentEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.PIdEntity;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.model.entity.TopicDetailEntity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Some methods share one URL: all three publishTopic overloads post to v1/topic/publish, and
 * delFriendApply and delFriend both post to v1/user/friend/{id}/del, differing only in the name of
 * the id passed. In the first overload uids[] is a single String, so it goes out as one uids[]
 * pair rather than one per element.
 */
public interface BildApis {

    /**
     * 同心圈
     */


    /**
     * 发布新话题
     */
    @FormUrlEncoded
    @POST("v1/topic/publish")
    Flowable<NoDataEntity> publishTopic(@Field("text") String text,
        @Field("images[]") List<String> imgUrls,
        @Field("topic_label_ids[]") List<Integer> labelIds,
        @Field("is_random") int isRandom,
        @Field("is_follow") int isFollow,
        @Field("uids[]") String uids
    );

    /**
     * Fuller publishTopic form that adds type, is_sync, category, voice_url, video_url and second
     * to the text, images, labels and flags. Int values are sent as decimal strings. A null
     * voice_url or video_url is skipped by Retrofit rather than sent as an empty field.
     */
    @FormUrlEncoded
    @POST("v1/topic/publish")
    Flowable<NoDataEntity> publishTopic(@Field("text") String text,
        @Field("images[]") List<String> imgUrls,
        @Field("topic_label_ids[]") List<Integer> labelIds,
        @Field("type") int type,
        @Field("is_random") int isRandom,
        @Field("is_follow") int isFollow,
        @Field("is_sync") int isSync,
        @Field("category") int category,
        @Field("voice_url") String voice_url,
        @Field("video_url") String video_url,
        @Field("second") int second
    );

    /**
     * Same endpoint without form encoding: the whole PublishTopicEntity becomes the request body.
     * It is serialized by the converter the Retrofit instance was built with, so the fields arrive
     * in that converter's format instead of as form pairs.
     */
    @POST("v1/topic/publish")
    Flowable<NoDataEntity> publishTopic(
        @Body PublishTopicEntity entity
    );

    /**
     * 获取话题详情
     */
    @GET("v1/topic/{id}/info")
    Flowable<CommonResponse<TopicDetailEntity>> getTopicDetail(@Path("id") String id);

    /**
     * 回复别人的话题
     */
    @POST("v1/topic/{id}/reply")
    Flowable<NoDataEntity> replyTopic(@Path("id") String id);

    /**
     * 瞬间
     */

    /**
     * 显示或者隐藏瞬间
     */
    @POST("v1/user/moment/{id}/private")
    Flowable<NoDataEntity> privateMoment(@Path("id") String moment_id);

    /**
     * 获取个人瞬间
     */
    @GET("v1/user/{uid}/moments")
    Flowable<CommonResponse<List<MomentEntity>>> getUserMoment(@Path("uid") String uid);

    /**
     * 删除瞬间
     */
    @POST("v1/user/moment/{id}/del")
    Flowable<NoDataEntity> delMoment(@Path("id") String moment_id);

    /**
     * 好友
     */
    /**
     * 申请加入好友
     */
    @POST("v1/user/friend/{id}/apply")
    Flowable<NoDataEntity> applyFriend(@Path("id") String uid);

    /**
     * 通过好友申请
     */
    @POST("v1/user/friend/{id}/access_apply")
    Flowable<NoDataEntity> accessApply(@Path("id") String uid);

    /**
     * 删除好友申请
     */
    @POST("v1/user/friend/{id}/del")
    Flowable<NoDataEntity> delFriendApply(@Path("id") String apply_id);

    /**
     * 删除好友
     */
    @POST("v1/user/friend/{id}/del")
    Flowable<NoDataEntity> delFriend(@Path("id") String friend_id);

    /**
     * 设置好友备注
     */
    @FormUrlEncoded
    @POST("v1/user/friend/set_note")
    Flowable<NoDataEntity> setFriendNote(@Field("target_uid") String target_id, @Field("note") String user_note);


    /**
     * 获取好友申请列表
     */
    @GET("v1/user/friend/apply_list")
    Flowable<CommonResponse<List<SpersonEntity>>> getFriendApplyList();

    /**
     * 获取好友列表
     */
    @GET("v1/user/friends")
    Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getFriends(@Query("cursor") Long cursor);


    /**
     * 拉新-熟人
     */
    /**
     * 通过坐标搜索拉新的可能
     */
    @FormUrlEncoded
    @POST("v1/user/add_friend")
    Flowable<CommonResponse<PIdEntity>> addFriendByCoordinate(@Field("code") String coordinate);

    /**
     * 联系人拉新
     */
    @GET("v1/user/contacts")
    Flowable<CommonResponse<List<SpersonEntity>>> getContacts();

    /**
     * 设置联系人
     */
    @FormUrlEncoded
    @POST("v1/user/set_contacts")
    Flowable<NoDataEntity> setUserContact(@Field("target_uid") String uid);

    /**
     * 标签
     */

    /**
     * 获取用户标签
     */
    @GET("v1/user/labels")
    Flowable<CommonResponse<List<LabelEntity>>> getUserLabel();

    /**
     * 获取热门标签
     */
    @GET("v1/label/hot")
    Flowable<CommonResponse<List<LabelEntity>>> getHotLabel();

    /**
     * 设置用户标签
     */
    @FormUrlEncoded
    @POST("v1/user/set_labels")
    Flowable<NoDataEntity> setUserLabel(@Field("user_label_ids[]") List<Integer> lids);

    /**
     * 小喇叭
     */
    /**
     * 安耐不住
     */
    @GET("v1/topic/pickup")
    Flowable<NoDataEntity> pickUpTopic();

    /**
     * 撩一撩-新注册
     */
    @GET("v1/topic/new_register")
    Flowable<NoDataEntity> newpickUpTopic();

    /**
     * 位置相关
     */
    /**
     * 设置位置
     */
    @FormUrlEncoded
    @POST("v1/user/set_location")
    Flowable<NoDataEntity> setLocation(@Field("lon") String lon, @Field("lat") String lat);

    /**
     * 清空位置
     */
    @POST("v1/user/clear_location")
    Flowable<NoDataEntity> clearLocation();


    /************************
     * 用户基础相关
     ***********************/
    /**
     * 加入黑名单
     */
    @POST("v1/user/{uid}/shield")
    Flowable<NoDataEntity> setUserBlack(@Path("uid") String uid);

    /**
     * 从黑名单删除
     */
    @POST("v1/user/{uid}/unshield")
    Flowable<NoDataEntity> setUserUnBlack(@Path("uid") String uid);

    /**
     * 标记为已读
     */
    @POST("v1/user/moment/{uid}/read_moment")
    Flowable<NoDataEntity> readMoment(@Path("uid") String uid);

    /**
     * 设置免打扰
     */
    @POST("v1/user/not_disturb")
    Flowable<NoDataEntity> setUserDisturb();
}
