/*
 * Contract pairing the home screen view with its presenter. The presenter requests the chat token
 * and the alive state, and the view receives the token to connect with, the id of an added friend
 * and the friend-application count.
 */
package com.welmerel.bild.ui.main.home;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;

public interface IHomeContract {

    interface View extends IView {
        void connectRongIm(String token);
        void addFriendSuccess(String id);

        void setApplySize(int size);
    }

    interface Presenter extends IPresenter<IHomeContract.View> {
        void getRongImToken();
        void alive();
    }
}
