/*
 * Base subscriber that leaves onNext to subclasses and handles failures in one place. onError ends
 * the view's loading state. An ApiException carrying the need-login code becomes a NeedLoginEvent
 * on the default EventBus. Every other error goes to ErrorMessageHandleUtil. The constructors set
 * the view, an optional fallback message and the error-state flag, and onComplete does nothing.
 */
package com.welmerel.bild.http;

import com.welmerel.bild.base.IView;
import com.welmerel.bild.http.exception.ApiException;
import com.welmerel.bild.model.event.NeedLoginEvent;
import com.welmerel.bild.util.ErrorMessageHandleUtil;
import com.welmerel.bild.util.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 扩展ResourceSubscriber，统一处理请求错误
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private IView mView;
    private String mErrorMsg;
    private boolean isShowErrorState = true;

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // With no view attached the error is dropped completely: loading is not ended, no login
        // event is posted and no message is shown.
        if (mView == null) {
            return;
        }
        mView.endLoading();
        // Login errors return early, so no error message is shown on top of the login event.
        if (e instanceof ApiException && ((ApiException) e).getErrCode() ==
                RxUtil.NEED_LOGIN_CODE) {//401表示token过期或未登录
            EventBus.getDefault().post(new NeedLoginEvent());
            return;
        }
        //处理错误的消息
        if (e instanceof ApiException) {
            // API failures pass the server's error code together with the exception's own message.
            String errorMsg = e.getMessage();
            ErrorMessageHandleUtil.handleErrorMessage(((ApiException) e).getErrCode(), errorMsg);
        } else {
            // Network and other failures show the caller's message, or a general one.
            ErrorMessageHandleUtil.handleErrorMessage(null, mErrorMsg);
        }
    }

    protected CommonSubscriber(IView view) {
        mView = view;
    }

    /**
     * Constructors without errorMsg leave mErrorMsg null, so non-API errors then reach the handler
     * with a null message.
     */
    protected CommonSubscriber(IView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }

    protected CommonSubscriber(IView view, String errorMsg, boolean isShowErrorState) {
        mView = view;
        mErrorMsg = errorMsg;
        this.isShowErrorState = isShowErrorState;
    }

    protected CommonSubscriber(IView view, boolean isShowErrorState) {
        mView = view;
        this.isShowErrorState = isShowErrorState;
    }

}
