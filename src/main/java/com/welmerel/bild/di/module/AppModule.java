/*
 * Supplies app-wide bindings, one instance each for the component's lifetime because every method
 * is @Singleton. They are the application passed to the constructor, interface bindings for the
 * concrete HTTP and preferences helpers, and a DataManager built from those two.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.http.IHttpHelper;
import com.welmerel.bild.http.RetrofitHelper;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.prefs.ImplPreferencesHelper;
import com.welmerel.bild.model.prefs.PreferencesHelper;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide bindings: the application itself, the HTTP and preferences helpers and the
 * DataManager built from them.
 */
@dagger.Module
public class AppModule {

    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    MyApplication provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    IHttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(ImplPreferencesHelper implPreferencesHelper) {
        return implPreferencesHelper;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(IHttpHelper httpHelper, PreferencesHelper preferencesHelper) {
        return new DataManager(httpHelper, preferencesHelper);
    }
}
