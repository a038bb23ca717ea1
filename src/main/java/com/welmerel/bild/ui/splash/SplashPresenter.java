/*
 * Presenter for the splash screen that reads session, skin and user-id values from DataManager and
 * can schedule a delayed navigation through the view. startCountDown adds its timer to the
 * RxPresenter subscriptions, and the timer callback calls back into mView on the scheduler that
 * RxUtil sets up.
 */
package com.welmerel.bild.ui.splash;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * @function 闪屏页Presenter
 */

public class SplashPresenter extends RxPresenter<ISplashContract.View> implements ISplashContract.Presenter {

    @Inject
    public SplashPresenter(DataManager model) {
        super(model);
    }

    @Override
    public void startCountDown() {
        // Emits once after 3000 ms and is registered through addSubscribe alongside the
        // presenter's other subscriptions.
        addSubscribe(Flowable.timer(3000, TimeUnit.MILLISECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        mView.goToMainActivity();
                    }
                }));
    }

    @Override
    public boolean isLogin() {
        // Login state is inferred from the cookie store: zero cookies returns false, and one or
        // more returns true.
        return mModel.getCookies().size() != 0;
    }

    @Override
    public int getSkin() {
        return mModel.getSkin();
    }

    /**
     * Returns the user id stored by the data layer; SplashActivity hands it to Bugly only when it
     * is non-empty.
     */
    public String setBuglyUserId() {
        return mModel.getUserId();
    }

    /**
     * Delegates straight to the data layer, with no Rx scheduling involved.
     */
    public void setReleaseCopyWriter() {
        mModel.setOneReleaseCopyWriter();
    }
}
