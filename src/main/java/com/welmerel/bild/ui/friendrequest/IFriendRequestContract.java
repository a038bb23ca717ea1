/*
 * Contract for the friend-request screen: the presenter loads requests with getContracts, and the
 * view receives them through setContracts.
 */
package com.welmerel.bild.ui.friendrequest;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.SpersonEntity;

import java.util.List;

public interface IFriendRequestContract {

    interface View extends IView {
        void setContracts(List<SpersonEntity> list);
    }

    interface Presenter extends IPresenter<View> {

        void getContracts();


    }
}
