/*
 * Defines the two-way link of the account screen. The View receives profile data and the result of
 * each bind, unbind and logout step; the Presenter starts those requests and supplies the stored
 * phone.
 */
package com.welmerel.bild.ui.account;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.PersonEntity;

public interface IAccountContract {

    interface View extends IView {
        void gotoWelcomeActivity();
        void setUserInfo(PersonEntity entity);
        void successBindQQ();
        void successUnBindQQ();
        void successBindWeChat();
        void successUnBindWeChat();
    }

    interface Presenter extends IPresenter<View> {
        void getMineInfo();
        void bindQQ(String openId);
        void unBindQQ();
        void bindWeChat(String openId);
        void unBindWeChat();
        public void logout();
        String getPhone();
    }
}
