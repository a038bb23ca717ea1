/*
 * Declares the recording screen's view, which needs no callbacks, and a presenter that only hands
 * out output paths.
 */
package com.welmerel.bild.ui.recode;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;

/**
 * Contract between the video recording screen and its presenter.
 */
public interface IRecoreContract {

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
        /**
         * A new file path for the next recording, in the app's own storage.
         */
        String newVideoPath();
    }
}
