/*
 * Contract for the feedback screen: the view supplies the text to send and hears of success, and
 * the presenter offers only submitFeedback.
 */
package com.welmerel.bild.ui.feedback;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;

public interface IFeedbackContract {

    interface View extends IView {

        String getContent();


        void successFeedback();
    }

    interface Presenter extends IPresenter<IFeedbackContract.View> {

        void submitFeedback();
    }
}
