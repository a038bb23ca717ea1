/*
 * Pairs a settings view with a presenter that supplies the current user's name and avatar for
 * display.
 */
package com.welmerel.bild.ui.setting;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;

public interface ISettingContract {
    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
        String getUserName();

        String getUserAvatar();
    }
}
