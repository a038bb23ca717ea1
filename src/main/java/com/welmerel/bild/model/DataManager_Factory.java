/*
 * Supplies DataManager instances for dependency injection. The two providers are stored at
 * construction, and each get() call builds a new DataManager from whatever they return at that
 * moment. create is a static alternative to the constructor that returns the Factory interface
 * type.
 */
package com.welmerel.bild.model;

import com.welmerel.bild.http.IHttpHelper;
import com.welmerel.bild.model.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
    private final Provider<IHttpHelper> httpHelperProvider;

    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public DataManager_Factory(Provider<IHttpHelper> httpHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider) {

        this.httpHelperProvider = httpHelperProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public DataManager get() {
        // The HTTP helper is fetched before the preferences helper, in the same order as the
        // DataManager constructor's parameters.
        return new DataManager(httpHelperProvider.get(), preferencesHelperProvider.get());
    }

    public static Factory<DataManager> create(Provider<IHttpHelper> httpHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new DataManager_Factory(httpHelperProvider, preferencesHelperProvider);
    }
}
