/*
 * Contract for the shielding-list screen: the presenter fetches the list and passes it back to the
 * view through setShieldingList.
 */
package com.welmerel.bild.ui.shielding;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.SpersonEntity;

import java.util.List;

public interface IShieldingContract{
    interface Presenter extends IPresenter<View> {
        void getShieldingList();

    }


    interface View extends IView {
        void setShieldingList( List<SpersonEntity> list);
    }
}
