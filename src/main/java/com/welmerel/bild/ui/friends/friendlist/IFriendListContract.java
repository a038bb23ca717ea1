/*
 * Contract between the friend list screen and its presenter: the presenter loads friends in
 * getContracts and pushes the result back through setContracts.
 */
package com.welmerel.bild.ui.friends.friendlist;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.SpersonEntity;

public interface IFriendListContract {
    interface View extends IView {
        void setContracts(CommonListEntity<SpersonEntity> entity);
    }

    interface Presenter extends IPresenter<View> {

        void getContracts();
    }
}
