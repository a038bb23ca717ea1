/*
 * Defines the contract between the other-user page and its presenter. The view supplies the target
 * user id and receives the loaded PersonEntity, while the presenter carries the follow,
 * message-notification and block actions.
 */
package com.welmerel.bild.ui.otherpage;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.PersonEntity;

public interface IOtherPageContract {

    interface View extends IView {
        String getTargetId();

        void setUserInfo(PersonEntity personEntity);
    }

    interface Presenter extends IPresenter<View> {
        void getOtherUserInfo();

        void userFollow();

        void userUnFollow();

        void setMsgNoDisturb();

        void setMsgDisturb();

        void setUserBlack();

        void setUserUnBlack();
    }
}
