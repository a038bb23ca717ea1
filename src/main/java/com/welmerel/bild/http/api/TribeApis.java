/*
 * Declares the Retrofit endpoints for tribes, tribe dynamics with their comments, votes and
 * reports, zone chat rooms and v2 party rooms. Retrofit turns each annotated method into an HTTP
 * call relative to the base URL it is built with. Each method returns an RxJava Flowable, so a
 * request is made only when a caller subscribes, and the calls share no state here. Calls that
 * return data decode into CommonResponse wrappers around an entity or a CommonListEntity page,
 * while action calls decode into NoDataEntity. @Path arguments fill the path template, @Query
 * arguments extend the URL, and @Field arguments form a url-encoded body that needs
 * @FormUrlEncoded.
 */
package com.welmerel.bild.http.api;

import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.ChatRoomEntity;
import com.welmerel.bild.model.entity.ChatRoomMember;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.DynamicCommentEntity;
import com.welmerel.bild.model.entity.DynamicEntity;
import com.welmerel.bild.model.entity.FmRadioEntity;
import com.welmerel.bild.model.entity.MyInfoInTribeEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.PartyRoomEntity;
import com.welmerel.bild.model.entity.PublishDynamicEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.model.entity.TribalMember;
import com.welmerel.bild.model.entity.TribeEntity;
import com.welmerel.bild.model.entity.TribeImages;
import com.welmerel.bild.model.entity.Vote;
import com.welmerel.bild.model.entity.ZoneEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TribeApis {
    @GET("v1/user/tribes/joined")
    Flowable<CommonResponse<CommonListEntity<TribeEntity>>> getTribeJoined();

    /**
     * Resolves one tribe by the id placed in the path; the overload below fetches several tribes
     * in one call.
     */
    @GET("v1/tribes/{id}")
    Flowable<CommonResponse<TribeEntity>> getTribeInfo(@Path("id") String id);

    /**
     * A List bound to "ids[]" is sent as one repeated query parameter per element, so ["3","7"]
     * yields ?ids[]=3&ids[]=7 and an empty list adds nothing; the reply is a plain List rather
     * than a CommonListEntity page.
     */
    @GET("v1/tribes")
    Flowable<CommonResponse<List<TribeEntity>>> getTribeInfo(@Query("ids[]") List<String> id);

    @GET("v1/tribes/{id}/members")
    Flowable<CommonResponse<CommonListEntity<TribalMember>>> getTribalMember(@Path("id") String id);

    /**
     * A null cursor leaves the cursor parameter out of the URL, while a non-null value is appended
     * as ?cursor=<value>; getDynamicCommentList pages the same way.
     */
    @GET("v1/tribes/{id}/dynamics")
    Flowable<CommonResponse<CommonListEntity<DynamicEntity>>> getTribeDynamics(@Path("id") String id, @Query("cursor") Long cursor);

    @GET("v1/tribes/recommend")
    Flowable<CommonResponse<CommonListEntity<TribeEntity>>> getTribeRecommend();

    @GET("v1/tribe/covers")
    Flowable<CommonResponse<CommonListEntity<String>>> getTribeCovers();

    /**
     * Looks a tribe up by its code rather than its id; tribeJoin below posts to the same
     * code-based path with /join appended.
     */
    @GET("v1/tribes/code/{code}")
    Flowable<CommonResponse<TribeEntity>> getTribeInfoByCode(@Path("code") String code);

    @POST("v1/tribes/{id}/dynamic")
    Flowable<NoDataEntity> publishDynamic(@Path("id") String id, @Body PublishDynamicEntity entity);

    @POST("v1/tribes/code/{code}/join")
    Flowable<CommonResponse<TribeEntity>> tribeJoin(@Path("code") String code);

    /**
     * The path uses the singular "tribe" segment, unlike most tribe paths here; the keyword is
     * sent as a query parameter and is left out when null.
     */
    @GET("v1/tribe/{id}/search")
    Flowable<CommonResponse<CommonListEntity<TribalMember>>> searchTribalMember(@Path("id") String id, @Query("keyword") String keyword);

    @FormUrlEncoded
    @POST("v1/tribe")
    Flowable<CommonResponse<TribeEntity>> tribeCreate(@Field("name") String name, @Field("image") String image);

    @FormUrlEncoded
    @POST("v1/tribes/{id}/nickname")
    Flowable<NoDataEntity> updateTribeNickname(@Path("id") String id, @Field("nickname") String nickname);

    /**
     * quiet is a primitive int, so it is always sent, 0 included; it cannot be left out the way a
     * null String field can.
     */
    @FormUrlEncoded
    @POST("v1/tribes/{id}/quiet")
    Flowable<NoDataEntity> updateTribeQuiet(@Path("id") String id, @Field("quiet") int quiet);

    /**
     * Each element of uids becomes a separate uids[] form field, so {"5","9"} sends
     * uids[]=5&uids[]=9.
     */
    @FormUrlEncoded
    @POST("v1/tribes/{id}/out")
    Flowable<NoDataEntity> deleteTribeMember(@Path("id") String id, @Field("uids[]") String[] uids);

    @POST("v1/tribes/{id}/delete")
    Flowable<NoDataEntity> tribeDestroy(@Path("id") String id);

    @POST("v1/tribes/{id}/quit")
    Flowable<NoDataEntity> tribeQuit(@Path("id") String id);

    @FormUrlEncoded
    @POST("v1/tribes/{id}")
    Flowable<NoDataEntity> updateTribeInfo(@Path("id") String id, @FieldMap Map<String, String> maps);

    @GET("v1/user/tribes/{id}/member")
    Flowable<CommonResponse<MyInfoInTribeEntity>> getMyInfoInTribe(@Path("id") String id);

    /**
     * Binding is by annotation name, so the tid argument fills the {id} segment.
     */
    @POST("v1/messages/tribes/{id}/read")
    Flowable<NoDataEntity> setTribeRead(@Path("id") String tid);

    /**
     * 举报接口
     */

    @FormUrlEncoded
    @POST("v1/tribes/{id}/report")
    Flowable<NoDataEntity> reoportTribe(@Path("id") String tid, @Field("type") int type, @Field("publisher") int publisher, @Field("desc") String desc, @Field("images[]") List<String> images);

    /**
     * Shares the report endpoint with the overload above and differs only by leaving out the desc
     * field.
     */
    @FormUrlEncoded
    @POST("v1/tribes/{id}/report")
    Flowable<NoDataEntity> reoportTribe(@Path("id") String tid, @Field("type") int type, @Field("publisher") int publisher, @Field("images[]") List<String> images);


    /**
     * 群体动态
     */
    @POST("v1/dynamics/{id}/delete")
    Flowable<NoDataEntity> dynamicDelete(@Path("id") String id);

    /**
     * voteId fills the {id} slot under dynamics; the annotation name, not the Java name, decides
     * where it goes.
     */
    @GET("v1/dynamics/{id}/vote")
    Flowable<CommonResponse<Vote>> getVoteDetails(@Path("id") String voteId);

    /**
     * Two path slots: did fills the dynamics segment and id the options segment, so swapping the
     * arguments posts to a different path.
     */
    @POST("v1/dynamics/{did}/options/{id}/join")
    Flowable<NoDataEntity> dynamicJoin(@Path("did") String did, @Path("id") String id);

    @GET("v1/dynamics/{id}")
    Flowable<CommonResponse<DynamicEntity>> getDynamicsDetails(@Path("id") String id);

    @GET("v1/dynamics/{id}/comments")
    Flowable<CommonResponse<CommonListEntity<DynamicCommentEntity>>> getDynamicCommentList(@Path("id") String id, @Query("cursor") Long cursor);

    @FormUrlEncoded
    @POST("v1/dynamics/{id}/comment")
    Flowable<NoDataEntity> publishDynamicComment(@Path("id") String id, @Field("text") String text, @Field("image") String image);

    /**
     * The reply is posted under the comment id cid, and the returnId argument is sent under the
     * field name answerId.
     */
    @FormUrlEncoded
    @POST("v1/dynamics/comments/{id}/comment")
    Flowable<NoDataEntity> publishCommentReply(@Path("id") String cid, @Field("text") String text, @Field("image") String image, @Field("answerId") String returnId);

    @FormUrlEncoded
    @POST("v1/dynamics/{id}/report")
    Flowable<NoDataEntity> reoportDynamic(@Path("id") String id, @Field("type") int type, @Field("publisher") int publisher, @Field("desc") String desc, @Field("images[]") List<String> images);

    @FormUrlEncoded
    @POST("v1/dynamics/{id}/report")
    Flowable<NoDataEntity> reoportDynamic(@Path("id") String id, @Field("type") int type, @Field("publisher") int publisher, @Field("images[]") List<String> images);

    /**
     * The two reoportDynamicComment overloads mirror the reoportDynamic pair, with did in the
     * dynamics segment and id in the comment segment.
     */
    @FormUrlEncoded
    @POST("v1/dynamics/{did}/comment/{id}/report")
    Flowable<NoDataEntity> reoportDynamicComment(@Path("did") String did, @Path("id") String id, @Field("type") int type, @Field("publisher") int publisher, @Field("desc") String desc, @Field("images[]") List<String> images);

    @FormUrlEncoded
    @POST("v1/dynamics/{did}/comment/{id}/report")
    Flowable<NoDataEntity> reoportDynamicComment(@Path("did") String did, @Path("id") String id, @Field("type") int type, @Field("publisher") int publisher, @Field("images[]") List<String> images);

    /**
     * Here the comment slot is named {cid} and the segment is the plural "comments", unlike the
     * singular "comment" in the report path.
     */
    @POST("v1/dynamics/{did}/comments/{cid}/delete")
    Flowable<NoDataEntity> deleteDynamicComment(@Path("did") String did, @Path("cid") String cid);

    @GET("v1/tribe/inviters")
    Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getInviters();

    /**
     * The tribe id goes in the query, not in the path as in most tribe endpoints.
     */
    @GET("v1/tribe/album")
    Flowable<CommonResponse<CommonListEntity<TribeImages>>> getTribeAlbum(@Query("id") String tid);

    /**
     * 社团房间相关api
     */
    @GET("v1/zone/list")
    Flowable<CommonResponse<CommonListEntity<ZoneEntity>>> getZoneList();

    /**
     * inRoom is a primitive int and is always sent; a null zone or radio is left out of the form.
     */
    @FormUrlEncoded
    @POST("v1/zone/room/join")
    Flowable<CommonResponse<ChatRoomEntity>> joinChatRoom(@Field("zone") String zone, @Field("radio") String radio, @Field("inRoom") int inRoom);

    @GET("v1/zone/room/{roomId}/joined")
    Flowable<CommonResponse<ChatRoomEntity>> joinedChatRoom(@Path("roomId") String roomId);

    @GET("v1/zone/room/{id}/member")
    Flowable<CommonResponse<CommonListEntity<ChatRoomMember>>> getChatRoomMember(@Path("id") String id);

    @GET("v1/zone/room/{userId}/memberInfo")
    Flowable<CommonResponse<ChatRoomMember>> getChatRoomMemberInfo(@Path("userId") String userId);

    @POST("v1/zone/room/{roomId}/member/{memberId}/kick")
    Flowable<NoDataEntity> kickChatRoom(@Path("roomId") String roomId, @Path("memberId") String memberId);

    /**
     * cancel is an int placed as a path segment between the room id and suspended, so roomId "12"
     * with cancel 1 posts to v1/zone/room/12/1/suspended.
     */
    @POST("v1/zone/room/{roomId}/{cancel}/suspended")
    Flowable<NoDataEntity> suspendedChatRoom(@Path("roomId") String roomId, @Path("cancel") int cancel);

    @POST("v1/zone/room/{roomId}/quit")
    Flowable<NoDataEntity> quitChatRoom(@Path("roomId") String roomId);

    @GET("v1/zone/fm/radio")
    Flowable<CommonResponse<CommonListEntity<FmRadioEntity>>> getFmRadioList();

    /**
     * 组队房间相关接口
     */

    @GET("v2/chatroom/info")
    Flowable<CommonResponse<PartyRoomEntity>> getRoomInfo(@Query("chatroom_id") int chatroomId);

    /**
     * A POST without a body: user and room ids travel as query parameters, as in every v2 chatroom
     * POST except createPartyRoom.
     */
    @POST("v2/chatroom/join")
    Flowable<CommonResponse<PartyRoomEntity>> joinParty(@Query("user_id") String userId, @Query("chatroom_id") int chatroomId);

    /**
     * This read is a POST, and the member list comes back as a plain List rather than a
     * CommonListEntity.
     */
    @POST("v2/chatroom/user_list")
    Flowable<CommonResponse<List<ChatRoomMember>>> getPartyMember(@Query("chatroom_id") int chatroomId);

    @GET("v2/chatroom/status")
    Flowable<CommonResponse<List<String>>> getPartStatus();

    @POST("v2/chatroom/disband")
    Flowable<NoDataEntity> dissolutionRoom(@Query("chatroom_id") int chatroomId);

    /**
     * owner is a primitive int query parameter, so it is always included alongside the user and
     * room ids.
     */
    @POST("v2/chatroom/join_room_member")
    Flowable<NoDataEntity> joinPartyMember( @Query("user_id") String userId, @Query("chatroom_id") int chatroomId,@Query("owner") int owner);

    @POST("v2/chatroom/signout")
    Flowable<NoDataEntity> outRoom(@Query("user_id") String userId,@Query("chatroom_id") int chatroomId);

    @POST("v2/chatroom/bsignout")
    Flowable<NoDataEntity> kickOutMember(@Query("user_id") String userId,@Query("chatroom_id") int chatroomId);

    /**
     * The only v2 chatroom call with a form body; type and is_voice are primitive ints and always
     * sent, while a null name or status is omitted.
     */
    @FormUrlEncoded
    @POST("v2/chatroom/create")
    Flowable<CommonResponse<PartyRoomEntity>> createPartyRoom(@Field("name") String name, @Field("status") String status,@Field("type") int type,@Field("is_voice") int is_voice);

}
