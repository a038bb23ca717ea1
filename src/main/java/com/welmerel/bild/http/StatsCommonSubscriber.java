/*
 * Base RxJava subscriber whose shared logic is error handling: onError ends the view's loading
 * state. It then posts a NeedLoginEvent on the default EventBus for the login-required
 * ApiException code, or passes any other ApiException's code and message to
 * ErrorMessageHandleUtil. Subclasses supply onNext.
 */
package com.welmerel.bild.http;

import com.welmerel.bild.base.IView;
import com.welmerel.bild.http.exception.ApiException;
import com.welmerel.bild.model.event.NeedLoginEvent;
import com.welmerel.bild.util.ErrorMessageHandleUtil;
import com.welmerel.bild.util.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import org.greenrobot.eventbus.EventBus;

public abstract class StatsCommonSubscriber<T> extends ResourceSubscriber<T> {

    private IView mView;
    private String mErrorMsg;
    private boolean isShowErrorState = true;

    protected StatsCommonSubscriber(){  }

    @Override
    public void onComplete() {
        // empty
    }

    @Override
    public void onError(Throwable e) {
        // Without a view the error is dropped entirely, including the login event; other exception
        // types only end loading.
        if (mView == null) return;
        mView.endLoading();
        if (e instanceof ApiException && ((ApiException) e).getErrCode() == RxUtil.NEED_LOGIN_CODE) {
            EventBus.getDefault().post(new NeedLoginEvent());
        } else if (e instanceof ApiException) {
            String errorMessage = e.getMessage();
            ErrorMessageHandleUtil.handleErrorMessage(((ApiException) e).getErrCode(), errorMessage);
        }
    }
}
