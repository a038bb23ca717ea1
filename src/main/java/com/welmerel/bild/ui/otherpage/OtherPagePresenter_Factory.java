/*
 * Dagger factory that builds an OtherPagePresenter on demand. It holds a provider for the
 * DataManager and an injector for the presenter's members, and combines them in get.
 */
package com.welmerel.bild.ui.otherpage;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds OtherPagePresenter with a DataManager from the provider, then applies member injection to the
 * new instance.
 */
public final class OtherPagePresenter_Factory implements Factory<OtherPagePresenter> {
    private final MembersInjector<OtherPagePresenter> membersInjector;
    private final Provider<DataManager> dataModelProvider;

    public OtherPagePresenter_Factory(MembersInjector<OtherPagePresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        this.membersInjector = membersInjector;
        this.dataModelProvider = dataModelProvider;
    }

    @Override
    public OtherPagePresenter get() {
        // Each get builds a new presenter with a DataManager taken from the provider at that
        // moment; nothing is cached here.
        OtherPagePresenter instance = new OtherPagePresenter(dataModelProvider.get());
        // Constructor injection happens first; member injection then fills any fields and methods
        // marked for injection on the finished object.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<OtherPagePresenter> create(MembersInjector<OtherPagePresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        return new OtherPagePresenter_Factory(membersInjector, dataModelProvider);
    }
}
