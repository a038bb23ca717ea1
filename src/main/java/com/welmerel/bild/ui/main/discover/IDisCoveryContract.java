/*
 * Declares the discovery screen contract: a view that receives a PersonEntity through setMyInfo,
 * and a presenter, typed to that view, that exposes getMyInfo.
 */
package com.welmerel.bild.ui.main.discover;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.PersonEntity;

public interface IDisCoveryContract {
    interface View extends IView {
        void setMyInfo(PersonEntity personEntity);
    }

    interface Presenter extends IPresenter<View> {
        void getMyInfo();
    }
}
