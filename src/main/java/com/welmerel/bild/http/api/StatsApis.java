/*
 * Retrofit declarations for stats reporting and chat-room actions, returned as RxJava Observables
 * rather than the Flowables used elsewhere.
 */
package com.welmerel.bild.http.api;

import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.AliveEntity;
import com.welmerel.bild.model.entity.ChatRoomEntity;
import com.welmerel.bild.model.entity.NoDataEntity;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface StatsApis {

    @GET("v1/alive")
    Observable<CommonResponse<AliveEntity>> alive();

    @GET("v1/zone/room/{roomId}/joined")
    Observable<CommonResponse<ChatRoomEntity>> joinedChatRoom(@Path("roomId") String roomId);

    /**
     * Wrapping the result in Response sends HTTP error statuses through onNext with their code.
     * Only network or conversion failures reach onError.
     */
    @POST("v1/zone/room/{roomId}/quit")
    Observable<Response<NoDataEntity>> quitRoom(@Path("roomId") String roomId);

    @GET
    Observable<Response<Void>> statsApi(@Url String url,
                                        @Query("uid") String uid,
                                        @Query("value") String value);

    @POST("v2/chatroom/disband")
    Observable<Response<NoDataEntity>> disbandParty(@Query("chatroom_id") int chatRoomId);

    @GET("v1/user/old")
    Observable<Response<NoDataEntity>> setUserOld();

    @GET("v1/messages/tribes/{id}/read")
    Observable<Response<Void>> setTribeRead(@Path("id") String tribeId);


}
