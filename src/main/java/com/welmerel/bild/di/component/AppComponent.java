package com.welmerel.bild.di.component;

import com.welmerel.bild.di.module.AppModule;
import com.welmerel.bild.di.module.HttpModule;
import com.welmerel.bild.model.DataManager;

import javax.inject.Singleton;

/**
 * Application component. Activity and fragment components depend on it for the DataManager.
 */
@Singleton
@dagger.Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    /**
     * The one DataManager of the app.
     */
    DataManager getDataManager();
}
