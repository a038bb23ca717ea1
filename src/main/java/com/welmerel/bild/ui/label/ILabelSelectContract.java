/*
 * Contract for picking labels: the presenter loads labels, reads the view's preselected ids
 * through getSelectLabels, and returns the marked labels through setLabel.
 */
package com.welmerel.bild.ui.label;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.LabelEntity;

import java.util.List;

public interface ILabelSelectContract {
    interface View extends IView {

        void setLabel(List<LabelEntity> list);

        List<Integer> getSelectLabels();
    }

    interface Presenter extends IPresenter<View> {
        void getLabel();
    }
}
