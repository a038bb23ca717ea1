/*
 * An RxJava ResourceSubscriber base that leaves onNext to subclasses, does nothing on completion,
 * and on error only ends the view's loading state.
 */
package com.welmerel.bild.http;

import com.welmerel.bild.base.IView;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class NoDealWithSubscriber<T> extends ResourceSubscriber<T> {

    private IView mView;
    private String mErrorMsg;
    //显示错误页面
    private boolean isShowErrorState = true;

    protected NoDealWithSubscriber(IView view) {
        mView = view;
    }

    protected NoDealWithSubscriber(IView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }

    protected NoDealWithSubscriber(IView view, String errorMsg, boolean isShowErrorState) {
        mView = view;
        mErrorMsg = errorMsg;
        this.isShowErrorState = isShowErrorState;
    }

    protected NoDealWithSubscriber(IView view, boolean isShowErrorState) {
        mView = view;
        this.isShowErrorState = isShowErrorState;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // With a null view the error is ignored; either way it is neither rethrown nor passed on.
        if (mView == null) {
            return;
        }
        mView.endLoading();
    }

}
