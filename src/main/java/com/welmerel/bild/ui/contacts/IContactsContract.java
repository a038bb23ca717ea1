/*
 * Pairs the contacts view with its presenter: the presenter fetches friend pages and pushes them
 * to the view, and reads the paging cursor back from the view.
 */
package com.welmerel.bild.ui.contacts;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.SpersonEntity;

public interface IContactsContract {

    interface View extends IView {

        /**
         * Returns the cursor from the last page received, which is sent with the next request;
         * ContactsActivity treats null or 0 as meaning there are no further pages.
         */
        Long getCursor();

        void setContracts(CommonListEntity<SpersonEntity> commonListEntity);

        void setMoreContracts(CommonListEntity<SpersonEntity> commonListEntity);
    }

    interface Presenter extends IPresenter<View> {

        void getContracts();

        void loadMoreContracts();
    }
}
