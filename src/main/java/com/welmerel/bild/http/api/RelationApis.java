/*
 * Retrofit declarations for relationships between users: relation lookups, follow, unfollow, view
 * and unblock actions, and cursor-paged lists of followers, followings, unviewed users, blocked
 * users and search results. The id-bearing v4/users/{id} lists and search parse into PersonEntity.
 * The v1/user lists take no id and parse into SpersonEntity.
 */
package com.welmerel.bild.http.api;

import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.model.entity.SpersonEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getRelations repeats ids[] once per list element, so ids 3 and 5 give ids[]=3&ids[]=5. It
 * returns a String-keyed map because JSON object keys are strings. getRelation returns a single
 * Integer for one id.
 */
public interface RelationApis {

    /**
     * 新关注接口
     */
    @GET("v4/user/relations")
    Flowable<CommonResponse<Map<String,Integer>>> getRelations(@Query("ids[]") List<Integer> ids);

    @GET("v4/user/relation/{id}")
    Flowable<CommonResponse<Integer>> getRelation(@Path("id") String id);

    @POST("v1/users/{id}/follow")
    Flowable<NoDataEntity> follow(@Path("id") String id);

    @POST("v1/users/{id}/unfollow")
    Flowable<NoDataEntity> unfollow(@Path("id") String id);

    @POST("v1/users/{id}/onview")
    Flowable<NoDataEntity> onView(@Path("id") String id);

    @POST("v1/users/{id}/unblacked")
    Flowable<NoDataEntity> unblack(@Path("id") String id);

    @GET("v1/user/notviews")
    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getNotViewList(@Query("cursor") Long cursor);

    @GET("v4/users/{id}/followers")
    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowerList(@Path("id") String id, @Query("cursor") Long cursor);

    @GET("v4/users/{id}/followings")
    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowingList(@Path("id") String id, @Query("cursor") Long cursor);

    @GET("v1/user/followers")
    Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyFollowerList(@Query("cursor") Long cursor);

    @GET("v1/user/blacklist")
    Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyShieldList(@Query("cursor") Long cursor);

    @GET("v1/user/followings")
    Flowable<CommonResponse<CommonListEntity<SpersonEntity>>> getMyFollowingList(@Query("cursor") Long cursor);

    /**
     * A null cursor or keyword is dropped from the query string, so either can be left out.
     */
    @GET("v4/users/search")
    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> searchPerson(@Query("cursor") Long cursor, @Query("keyword") String keyword);
}
