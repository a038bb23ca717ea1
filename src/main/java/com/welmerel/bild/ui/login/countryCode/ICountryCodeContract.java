/*
 * Pairs the country code screen's View and Presenter through IView and IPresenter. Neither
 * interface adds methods.
 */
package com.welmerel.bild.ui.login.countryCode;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;

public class ICountryCodeContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
