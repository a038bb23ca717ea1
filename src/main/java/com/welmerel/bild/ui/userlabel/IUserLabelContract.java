/*
 * Declares the interest-label contract: the presenter loads labels and submits a selection, while
 * the view displays labels, reports the selected ids and reacts to a successful save.
 */
package com.welmerel.bild.ui.userlabel;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.LabelEntity;

import java.util.List;

/**
 * @function 用户标签页契约类
 */

public interface IUserLabelContract {
    interface View extends IView {
        void setLabel(List<LabelEntity> labelEntities);

        void successSetUserLabel();

        List<Integer> getSelectLabels();
    }

    interface Presenter extends IPresenter<View> {
        void getLabel();

        void setUserLabel();
    }
}
