/*
 * Supplies FlowableTransformers that presenters chain with compose: one moves work onto threads,
 * and the others turn the server's replies into plain data or errors. handleResult unwraps a
 * CommonResponse into its data. noDataHandleResult lets NoDataEntity replies through unless they
 * report a login failure. Both end the stream with an error rather than emitting, so server
 * failures reach the subscriber's onError.
 */
package com.welmerel.bild.util;

import com.welmerel.bild.http.exception.ApiException;
import com.welmerel.bild.http.response.CommonResponse;
import com.welmerel.bild.model.entity.NoDataEntity;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers shared by the presenters: threading, and unwrapping of the server's response
 * envelope. A response code other than SUCCESS_CODE becomes an ApiException carrying the server's
 * message and code, so CommonSubscriber can post NeedLoginEvent for 401 and show the message for
 * anything else.
 */
public class RxUtil {

    /**
     * Code of a successful response, the same value NoDataEntity.getStatus() reports on success.
     */
    public static final int SUCCESS_CODE = 0;
    /**
     * Token expired or not logged in.
     */
    public static final int NEED_LOGIN_CODE = 401;

    /**
     * Subscribes on the io pool and delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        // subscribeOn decides where the request itself runs, so its position in the chain does not
        // matter; observeOn only moves what comes after it, which is why it is applied last here.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps CommonResponse: a success code emits its data; any other code fails with
     * ApiException(msg, code). A success without data fails with an IllegalStateException, which
     * CommonSubscriber only turns into endLoading (RxJava cannot emit null).
     */
    public static <T> FlowableTransformer<CommonResponse<T>, T> handleResult() {
        // flatMap turns every response into either one item or an error; an error ends the whole
        // Flowable, so any later responses from the same upstream are not handled.
        return upstream -> upstream.flatMap(response -> {
            if (response == null) {
                return Flowable.<T>error(new IllegalStateException("empty response"));
            }
            if (response.getStatus() == SUCCESS_CODE) {
                T data = response.getData();
                if (data == null) {
                    return Flowable.<T>error(new IllegalStateException("response without data"));
                }
                return Flowable.just(data);
            }
            return Flowable.<T>error(new ApiException(response.getMessage(), response.getStatus()));
        });
    }

    /**
     * For calls answered with a bare NoDataEntity. The entity is passed on unchanged, so callers
     * keep reading getStatus() themselves, except that a 401 is turned into
     * ApiException(message, 401): CommonSubscriber then posts NeedLoginEvent.
     */
    public static <T> FlowableTransformer<T, T> noDataHandleResult() {
        return upstream -> upstream.flatMap(entity -> {
            // The instanceof check lets items of any other type pass untouched, and every status
            // other than 401, failures included, still reaches onNext.
            if (entity instanceof NoDataEntity && ((NoDataEntity) entity).getStatus() == NEED_LOGIN_CODE) {
                return Flowable.<T>error(new ApiException(((NoDataEntity) entity).getMessage(), NEED_LOGIN_CODE));
            }
            return Flowable.just(entity);
        });
    }
}
