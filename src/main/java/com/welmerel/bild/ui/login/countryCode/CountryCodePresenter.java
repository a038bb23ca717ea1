/*
 * Presenter for the country code screen, with no behaviour of its own. Its @Inject constructor
 * lets Dagger build it, passing the DataManager to RxPresenter.
 */
package com.welmerel.bild.ui.login.countryCode;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.model.DataManager;

import javax.inject.Inject;

public class CountryCodePresenter extends RxPresenter<ICountryCodeContract.View> implements ICountryCodeContract.Presenter {

    @Inject
    public CountryCodePresenter(DataManager manager) {
        super(manager);
    }
}
