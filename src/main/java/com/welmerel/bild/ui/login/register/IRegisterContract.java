/*
 * Contract for the register screen. The View hands the presenter the form's file, login entity,
 * country code, nickname, gender, birthday and location, and receives success or failure
 * callbacks. The Presenter offers logout, two profile edit calls that take an avatar string, and
 * getQiniuAuth.
 */
package com.welmerel.bild.ui.login.register;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.LoginEntity;

import java.io.File;

public class IRegisterContract {

    interface View extends IView {

        File getFile();

        LoginEntity getLoginEntity();

        String getCountryCode();

        String getNickname();

        int getGender();

        void editSuccess();

        void editFailed();

        void getTokenFailed();

        String getBirthday();

        String getCity();

        String getProvice();
    }

    interface Presenter extends IPresenter<View> {

        void logout();

        void editUserInfo(String avatar);

        void thirdEditUserInfo(String avatar);

        void getQiniuAuth();
    }
}
