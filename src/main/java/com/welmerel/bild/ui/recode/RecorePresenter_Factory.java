/*
 * Supplies RecorePresenter instances: each get() takes a DataManager from the provider, runs the
 * injecting constructor, then fills injected fields through the members injector.
 */
package com.welmerel.bild.ui.recode;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RecorePresenter with a DataManager from the provider, then applies member injection to the
 * new instance.
 */
public final class RecorePresenter_Factory implements Factory<RecorePresenter> {
    private final MembersInjector<RecorePresenter> membersInjector;
    private final Provider<DataManager> dataModelProvider;

    public RecorePresenter_Factory(MembersInjector<RecorePresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        this.membersInjector = membersInjector;
        this.dataModelProvider = dataModelProvider;
    }

    @Override
    public RecorePresenter get() {
        // A fresh presenter on each call; nothing is kept between calls here.
        RecorePresenter instance = new RecorePresenter(dataModelProvider.get());
        // Runs after construction, so injected fields are unset inside the constructor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that only wraps the two arguments.
     */
    public static Factory<RecorePresenter> create(MembersInjector<RecorePresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        return new RecorePresenter_Factory(membersInjector, dataModelProvider);
    }
}
