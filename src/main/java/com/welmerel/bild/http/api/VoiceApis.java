/*
 * Declares the Retrofit endpoints for feeds, voices, comments, votes, search and reporting.
 * Retrofit builds an implementation from these annotations, and each call returns a Flowable that
 * sends its HTTP request when it is subscribed. Read endpoints wrap their data in CommonResponse,
 * with CommonListEntity for cursor-paged lists, while write endpoints map the body to
 * NoDataEntity. Paging is driven by the caller, which passes a cursor (or previous and next
 * cursors for the recommend feed); a null Long is left out of the URL, so passing null omits the
 * cursor. Nothing here holds state.
 */
package com.welmerel.bild.http.api;

import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.DailyEntity;
import com.welmerel.bild.model.entity.FeedEntity;
import com.welmerel.bild.model.entity.GroupSearchEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.PublishVoiceEntity;
import com.welmerel.bild.model.entity.SquareEntity;
import com.welmerel.bild.model.entity.TopicsEntity;
import com.welmerel.bild.model.entity.VoiceCommentEntity;
import com.welmerel.bild.model.entity.VoteCommentEntity;
import com.welmerel.bild.model.entity.VoteEntity;
import com.welmerel.bild.model.entity.VoteListEntity;
import com.welmerel.bild.model.entity.VotedPersonEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Methods that share a route are told apart by their parameters. In the two getVoiceDetail
 * overloads, a List is sent as repeated ids[] query pairs to v1/voices and returns a plain List,
 * while a String fills the {id} segment. Several pairs of methods post to one route and differ
 * only in which form fields they send, such as the report calls with and without desc.
 */
public interface VoiceApis {

    /**
     * 广场
     *
     * @return
     */
    @GET("v1/feeds/home")
    Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getSquare(
            @Query("cursor") Long cursor
                                                                    );

    /**
     * 我关注的广场
     *
     * @return
     */
    @GET("v1/voices/follow")
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getCareFeed(
            @Query("cursor") Long cursor
                                                                        );


    /**
     * 首页推荐
     */
    @GET("v1/feeds/recommend")
    Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getFeedRecommend(
            @Query("previousCursor") Long previousCursor,
            @Query("nextCursor") Long nextCursor
                                                                           );

    /**
     * 话题详情
     *
     * @param id
     * @return
     */
    @GET("v1/topics/{id}")
    Flowable<CommonResponse<TopicsEntity>> getTopicsDetail(@Path("id") String id);

    /**
     * 话题动态
     *
     * @param id
     * @return
     */
    @GET("v1/topics/{id}/voices")
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getTopicVoiceList(
            @Path("id") String id,
            @Query("cursor") Long cursor);


    /**
     * 根据ids获取动态
     *
     * @param id
     * @return
     */
    @GET("v1/voices")
    Flowable<CommonResponse<List<SquareEntity>>> getVoiceDetail(@Query("ids[]") List<String> id);

    /**
     * 根据id获取动态详情
     *
     * @param id
     * @return
     */
    @GET("v1/voices/{id}")
    Flowable<CommonResponse<SquareEntity>> getVoiceDetail(@Path("id") String id);

    /**
     * 根据用户获取动态
     *
     * @param tagId
     * @param cursor
     * @return
     * @uid/ voices published
     */
    @GET("v1/users/{id}/voices/published")
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getUserVoiceList(
            @Path("id") String uid,
            @Query("cursor") Long cursor,
            @Query("tagId") String tagId
                                                                             );

    /**
     * 获取我的动态
     *
     * @param tagId
     * @param cursor
     * @return
     */
    @GET("v1/user/voices/published")
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getMyVoiceList(
            @Query("cursor") Long cursor,
            @Query("tagId") String tagId
                                                                           );

    /**
     * 搜索动态
     *
     * @param keyword
     * @param cursor
     * @return
     */
    @GET("v1/voices/search")
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getSearch(
            @Query("keyword") String keyword,
            @Query("cursor") Long cursor
                                                                      );


    /**
     * 评论列表
     *
     * @param id
     * @return
     */
    @GET("v1/voices/{id}/comments")
    Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getVoiceCommentList(
            @Path("id") String id,
            @Query("cursor") Long cursor);


    /**
     * 评论的评论列表
     *
     * @param id
     * @return
     */
    @GET("v1/comments/{id}/comments")
    Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getCommentCommentList(
            @Path("id") String id,
            @Query("cursor") Long cursor);


    /*
    动态点赞
     */
    @POST("v1/voices/{id}/like")
    Flowable<NoDataEntity> btLike(@Path("id") String id);

    /*
    动态取消点赞
     */
    @POST("v1/voices/{id}/unlike")
    Flowable<NoDataEntity> btUnLike(@Path("id") String id);


    /*
    评论点赞
     */
    @POST("v1/comments/{id}/like")
    Flowable<NoDataEntity> commentLike(@Path("id") String id);

    /*
    评论取消点赞
     */
    @POST("v1/comments/{id}/unlike")
    Flowable<NoDataEntity> commentUnLike(@Path("id") String id);

    /**
     * 发表动态
     */
    @POST("v1/voice")
    Flowable<NoDataEntity> publishvoicess(@Body PublishVoiceEntity voice);


    /*
   约玩
     */
    @POST("v1/voices/{btid}/options/{joinid}/join")
    Flowable<NoDataEntity> btJoin(@Path("btid") String btid, @Path("joinid") String joinid);


    /**
     * voice/{id}/only 隐私动态
     *
     * @return
     */
    @POST("v1/voices/{id}/only")
    Flowable<NoDataEntity> privateVoice(
            @Path("id") String voiceId
                                       );


    /**
     * voice/{id}/all   公开动态
     *
     * @return
     */
    @POST("v1/voices/{id}/all")
    Flowable<NoDataEntity> openVoice(
            @Path("id") String voiceId
                                    );


    /**
     * voice/{id}/reported 举报动态
     *
     * @return
     */
    @POST("v1/voices/{id}/reported")
    @FormUrlEncoded
    Flowable<NoDataEntity> reoport(
            @Path("id") String voiceId
            , @Field("type") int type
            , @Field("publisher") int publisher
            , @Field("desc") String desc
            , @Field("images[]") List<String> images
                                  );

    /**
     * voice/{id}/reported 举报动态
     *
     * @return
     */
    @POST("v1/voices/{id}/reported")
    @FormUrlEncoded
    Flowable<NoDataEntity> reoportNoDesc(
            @Path("id") String voiceId
            , @Field("type") int type
            , @Field("publisher") int publisher
            , @Field("images[]") List<String> images
                                        );


    /**
     * comments/{id}/report    举报评论
     *
     * @return
     */
    @POST("v1/comments/{id}/report")
    @FormUrlEncoded
    Flowable<NoDataEntity> reoportComment(
            @Path("id") String voiceId
            , @Field("type") int type
            , @Field("publisher") int publisher
            , @Field("desc") String desc
            , @Field("images[]") List<String> images
                                         );

    /**
     * comments/{id}/report    举报评论
     *
     * @return
     */
    @POST("v1/comments/{id}/report")
    @FormUrlEncoded
    Flowable<NoDataEntity> reoportCommentNoDesc(
            @Path("id") String voiceId
            , @Field("type") int type
            , @Field("publisher") int publisher
            , @Field("images[]") List<String> images
                                               );


    /**
     * voice/{id}/comment 评论动态
     *
     * @return
     */
    @POST("v1/voices/{id}/comment")
    Flowable<NoDataEntity> publishVoiceComment(
            @Path("id") String voiceId
            , @Query("text") String text
            , @Query("image") String image
                                              );


    /**
     * comments/{id}/comment 评论评论
     *
     * @return
     */
    @POST("v1/comments/{id}/comment")
    Flowable<NoDataEntity> publishCommentComment(
            @Path("id") String voiceId
            , @Query("text") String text
            , @Query("image") String image
            , @Query("answerId") String answerId
                                                );

    /**
     * comments/{louid}/comments/{cengid}/delete
     * 删除评论的评论
     *
     * @return
     */
    @POST("v1/comments/{louid}/comments/{cengid}/delete")
    Flowable<NoDataEntity> deleteCommentComment(
            @Path("louid") String louidId
            , @Path("cengid") String cengidId
                                               );


    /**
     * comments/{id}/delete
     * 删除评论
     *
     * @return
     */
    @POST("v1/comments/{id}/delete")
    Flowable<NoDataEntity> deleteVoiceComment(
            @Path("id") String voiceId
                                             );

    /**
     * voices/{id}/delete
     * 删除动态
     *
     * @return
     */
    @POST("v1/voices/{id}/delete")
    Flowable<NoDataEntity> deleteVoice(
            @Path("id") String voiceId
                                      );

    /**
     * 屏蔽用户
     *
     * @param uid
     * @return
     */
    @POST("v1/users/{id}/blacked")
    Flowable<NoDataEntity> shieldUser(
            @Path("id") String uid,
            @Query("value") int blackValue
                                     );

    /**
     * Discover votes come back as VoteListEntity rather than CommonListEntity, so callers unwrap a
     * different list type than the v3 home list below, which uses CommonListEntity<VoteEntity>.
     */
    @GET("v4/votes/discover")
    Flowable<CommonResponse<VoteListEntity>> getDisCoverVoteList(
            @Query("cursor") Long cursor
                                                                );

    /**
     * Only the home vote list uses the v3 prefix; every other vote route here sits under v4.
     */
    @GET("v3/votes/home")
    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getHomeVoteList(
            @Query("cursor") Long cursor
                                                                          );

    /**
     * Votes the current user follows, paged by cursor and returned as a CommonListEntity of
     * VoteEntity, the same shape as the home list.
     */
    @GET("v4/user/votes/followed")
    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getFollowVoteList(
            @Query("cursor") Long cursor
                                                                            );

    /**
     * No user id is sent here, unlike getPersonCreateVoteList, which takes the id in the path.
     */
    @GET("v4/user/votes/published")
    Flowable<CommonResponse<VoteListEntity>> getMyCreateVoteList(
            @Query("cursor") Long cursor
                                                                );

    /**
     * Votes for the current user; the counterpart that takes an explicit user id in the path is
     * getPersonJoinVoteList.
     */
    @GET("v4/user/votes/joined")
    Flowable<CommonResponse<VoteListEntity>> getMyJoinVoteList(
            @Query("cursor") Long cursor
                                                              );

    /**
     * Takes no parameters, so there is no cursor, and each call requests the same unpaged route.
     */
    @GET("v4/votes/recommend")
    Flowable<CommonResponse<VoteListEntity>> getRecommendVoteList(
                                                                 );

    /**
     * The id is encoded into the path segment, so it must be non-null or Retrofit rejects the
     * call.
     */
    @GET("v4/votes/{id}")
    Flowable<CommonResponse<VoteEntity>> getVoteDetail(
            @Path("id") String id
                                                      );

    /**
     * Comment page for one vote, returned as a CommonListEntity of VoteCommentEntity; a null
     * cursor is omitted from the URL.
     */
    @GET("v4/votes/{id}/comments")
    Flowable<CommonResponse<CommonListEntity<VoteCommentEntity>>> getVoteCommentList(
            @Path("id") String id,
            @Query("cursor") Long cursor
                                                                                    );

    /**
     * Each element of ids becomes its own ids[] query pair, so ["a","b"] yields ids[]=a&ids[]=b;
     * an empty list adds no pairs.
     */
    @GET("v4/votes/value/followings")
    Flowable<CommonResponse<List<VotedPersonEntity>>> getVotedPersonIdList(
            @Query("ids[]") List<String> ids
                                                                          );

    /**
     * Takes no parameters and returns a single DailyEntity rather than a list.
     */
    @GET("v4/votes/recommend/share")
    Flowable<CommonResponse<DailyEntity>> getVotedDaily(
                                                       );

    /**
     * Taking a Set means each id is sent once as an ids[] pair; the reply is a Map from String to
     * Integer rather than a list.
     */
    @GET("v4/user/votes/value")
    Flowable<CommonResponse<Map<String, Integer>>> getMyVotedList(
            @Query("ids[]") Set<String> ids
                                                                 );

    /**
     * Same response shape as getMyJoinVoteList, but for the user whose id fills the path.
     */
    @GET("v4/users/{id}/votes/joined")
    Flowable<CommonResponse<VoteListEntity>> getPersonJoinVoteList(
            @Path("id") String id,
            @Query("cursor") Long cursor
                                                                  );

    /**
     * Same response shape as getMyCreateVoteList, but for the user named by the path id.
     */
    @GET("v4/users/{id}/votes/published")
    Flowable<CommonResponse<VoteListEntity>> getPersonCreateVoteList(
            @Path("id") String id,
            @Query("cursor") Long cursor
                                                                    );

    /**
     * Counterpart of getMyVotedList for another user: the path names the user, and the Set of ids
     * is expanded into repeated ids[] pairs.
     */
    @GET("v4/users/{id}/votes/value")
    Flowable<CommonResponse<Map<String, Integer>>> getPersonVotedList(
            @Path("id") String id,
            @Query("ids[]") Set<String> ids
                                                                     );

    /**
     * Form-encoded, so value travels in the body; because btnNum is an int it is always sent, for
     * example 2 becomes value=2.
     */
    @FormUrlEncoded
    @POST("v4/votes/{id}/join")
    Flowable<NoDataEntity> vote(
            @Path("id") String id,
            @Field("value") int btnNum
                               );

    /**
     * Batch form of vote: every map entry becomes one form field key=value. Retrofit refuses null
     * keys or values in a FieldMap, so each entry needs a non-null Integer.
     */
    @FormUrlEncoded
    @POST("v4/votes/join")
    Flowable<NoDataEntity> voteList(
            @FieldMap Map<String, Integer> map
                                   );

    /**
     * Sends the same content fields as publishVote plus target to the again route of an existing
     * vote. String fields passed as null are left out of the form body, so variants without images
     * or wiki text can reuse this method.
     */
    @FormUrlEncoded
    @POST("v4/votes/{id}/again")
    Flowable<NoDataEntity> askVote(
            @Path("id") String id,
            @Field("target") int target,
            @Field("text") String text,
            @Field("wiki") String wiki,
            @Field("wikiTitle") String wikiTitle,
            @Field("lImage") String lImage,
            @Field("rImage") String rImage,
            @Field("lText") String lText,
            @Field("rText") String rText,
            @Field("image") String image
                                  );

    /**
     * Plain POST with no body fields; the vote is chosen only by the path id.
     */
    @POST("v4/votes/{id}/delete")
    Flowable<NoDataEntity> deleteVote(
            @Path("id") String id
                                     );

    /**
     * Unlike the voice and comment report calls, this sends no type, desc or images, only the path
     * id.
     */
    @POST("v4/votes/{id}/report")
    Flowable<NoDataEntity> reportVote(
            @Path("id") String id
                                     );

    /**
     * Not form-encoded: content and replied go in the query string, and a null replied is dropped
     * from the URL.
     */
    @POST("v4/votes/{id}/comment")
    Flowable<NoDataEntity> publishComment(
            @Path("id") String id,
            @Query("content") String content,
            @Query("replied") String replied
                                         );

    /**
     * Form-encoded publish; null String fields are omitted from the body, so optional parts such
     * as wiki or the images can be skipped by passing null.
     */
    @FormUrlEncoded
    @POST("v4/vote")
    Flowable<NoDataEntity> publishVote(
            @Field("text") String text,
            @Field("wiki") String wiki,
            @Field("wikiTitle") String wikiTitle,
            @Field("lImage") String lImage,
            @Field("rImage") String rImage,
            @Field("lText") String lText,
            @Field("rText") String rText,
            @Field("image") String image
                                      );

    /**
     * Posts to the same v4/vote route as publishVote but sends only text, lText and rText, so a
     * text-only vote needs no nulls for the other fields.
     */
    @FormUrlEncoded
    @POST("v4/vote")
    Flowable<NoDataEntity> publishTextVote(
            @Field("text") String text,
            @Field("lText") String lText,
            @Field("rText") String rText
                                          );

    /**
     * The three groupsearch methods share one route and one set of parameters and differ only in
     * their declared return type, which fixes how the response body is parsed. This one parses a
     * GroupSearchEntity whatever type string is passed.
     */
    @GET("v1/search/groupsearch")
    Flowable<CommonResponse<GroupSearchEntity>> searchAll(
            @Query("type") String type,
            @Query("keyword") String keyword,
            @Query("cursor") Long cursor
                                                         );

    /**
     * Same route as searchAll, parsed as a paged list of TopicsEntity.
     */
    @GET("v1/search/groupsearch")
    Flowable<CommonResponse<CommonListEntity<TopicsEntity>>> searchTopic(
            @Query("type") String type,
            @Query("keyword") String keyword,
            @Query("cursor") Long cursor
                                                                        );

    /**
     * Same route again, parsed as a paged list of SquareEntity.
     */
    @GET("v1/search/groupsearch")
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> searchVoice(
            @Query("type") String type,
            @Query("keyword") String keyword,
            @Query("cursor") Long cursor
                                                                        );

    /**
     * Vote search takes cursor before keyword, the reverse of the groupsearch methods, so argument
     * order matters at call sites.
     */
    @GET("v4/votes/search")
    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> searchVote(
            @Query("cursor") Long cursor,
            @Query("keyword") String keyword
                                                                     );

    /**
     * The user id is an int in the path here, while the other user routes take a String. Type and
     * desc go as form fields, and each images element goes as its own images[] field.
     */
    @FormUrlEncoded
    @POST("v1/users/{id}/reported")
    Flowable<NoDataEntity> reoportUser(
            @Field("type") int type, @Path("id") int id
            , @Field("desc") String des
            , @Field("images[]") List<String> images
                                      );

    /**
     * Fetches one comment by id and returns it as a single VoiceCommentEntity inside
     * CommonResponse.
     */
    @GET("v1/comments/{id}")
    Flowable<CommonResponse<VoiceCommentEntity>> getCommentDetail(
            @Path("id") String id
                                                                 );

}
