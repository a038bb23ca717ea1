/*
 * Ties a presenter's Rx subscriptions to its view. Subclasses add each Disposable with
 * addSubscribe, and detachView clears the view and disposes them together.
 */
package com.welmerel.bild.base;

import com.welmerel.bild.model.DataManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base holding the DataManager and the view. Every subscription added with addSubscribe
 * is disposed when the view detaches.
 */
public class RxPresenter<T extends IView> implements IPresenter<T> {

    protected DataManager mModel;
    protected T mView;
    protected CompositeDisposable mCompositeDisposable;

    public RxPresenter(DataManager dataManager) {
        this.mModel = dataManager;
    }

    protected void addSubscribe(Disposable subscription) {
        // Created on the first add, so a presenter with no subscriptions never allocates one.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear() disposes everything added yet keeps the container usable, so the presenter
            // can attach and subscribe again.
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        unSubscribe();
    }
}
