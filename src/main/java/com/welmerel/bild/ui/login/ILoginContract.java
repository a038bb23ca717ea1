/*
 * Pairs the login screen's view and presenter. The presenter reads the country code, phone number
 * and SMS code from the view, and reports back through loadCodeFailed or loginSuccess.
 */
package com.welmerel.bild.ui.login;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.LoginEntity;

/**
 * 注册|登录相关
 */

public class ILoginContract {
    interface View extends IView{

        void loadCodeFailed();

        /**
         * isNew picks where the user goes next; entity is only needed when isNew is true.
         */
        void loginSuccess(boolean isNew, LoginEntity entity);

        String getCountryCode();

        String getPhoneNum();

        String getCode();

    }

    interface Presenter extends IPresenter<View> {
        /**
         * 获取验证码
         */
        void loadTestCode();

        /**
         * 验证码登录、注册
         */
        void login();

        /**
         * 第三方登录
         */
        void thirdLogin(String type, String openId);

    }
}
