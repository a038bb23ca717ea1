/*
 * Declares how the phone screen and its presenter talk. The presenter pulls all input through the
 * View getters and reports results back through changeSuccess and successBindPhone.
 */
package com.welmerel.bild.ui.account.changeNewPhone;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;

public interface IChangePhoneContract {
    interface View extends IView {
        void changeSuccess();
        String getCountryCode();

        String getPhoneNum();

        String getCode();

        String getTs();

        String getSign();
        void successBindPhone();
    }

    interface Presenter extends IPresenter<View> {
        void loadTestCode();

        String getOldPhone();

        void bindPhone();
        void change();
    }
}
