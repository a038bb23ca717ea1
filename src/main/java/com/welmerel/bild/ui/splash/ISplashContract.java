/*
 * Declares the splash screen contract: the view can route to the next screen, and the presenter
 * offers a countdown, a login check and a skin value.
 */
package com.welmerel.bild.ui.splash;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;

/**
 * @function 闪屏页契约类
 */

public interface ISplashContract {
    interface View extends IView {
        void goToMainActivity();
    }

    interface Presenter extends IPresenter<View> {
        void startCountDown();

        boolean isLogin();

        int getSkin();
    }
}
