/*
 * Contract for the moments viewer. The view supplies the target user id and the id of the moment
 * on screen and receives the loaded list. The presenter offers a single fetch method.
 */
package com.welmerel.bild.ui.moment;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.MomentEntity;

import java.util.List;

public interface IMomentsContract {

    interface View extends IView {

        String getTargetId();

        String getTargetMomentId();

        void setMoments(List<MomentEntity> entityList);
    }

    interface Presenter extends IPresenter<View> {
        void getMoments();
    }
}
