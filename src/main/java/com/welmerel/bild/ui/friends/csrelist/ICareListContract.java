/*
 * Contract between the care-list screen and its presenter. The presenter fetches pages and pushes
 * them to the view, and it pulls the paging cursor back from the view through getCursor.
 */
package com.welmerel.bild.ui.friends.csrelist;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.SpersonEntity;

public interface ICareListContract {
    interface View extends IView {
        void setContracts(CommonListEntity<SpersonEntity> list);
        void setMoreContracts(CommonListEntity<SpersonEntity> list);
        Long getCursor();
    }

    interface Presenter extends IPresenter<View> {
        void getContracts();
        void getMoreContracts();
    }
}
