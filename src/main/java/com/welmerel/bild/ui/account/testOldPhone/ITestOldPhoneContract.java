/*
 * Contract between the old-phone check screen and its presenter: the view supplies the typed code
 * and receives the result, while the presenter supplies phone data and sends both requests.
 */
package com.welmerel.bild.ui.account.testOldPhone;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;

public interface ITestOldPhoneContract {

    interface View extends IView {
        String getTestCode();
        void testPhoneDone(boolean sucess);
    }

    interface Presenter extends IPresenter<View> {
        public String getPhone();

        public void loadTestCode();
        public void testOldPhone();

        public String getCountryCode();
    }
}
