/*
 * Dagger factory for ComplaintsPresenter. get takes a DataManager from the provider, builds the
 * presenter with it and runs the members injector on the new instance before returning it, so each
 * call to get yields a new presenter.
 */
package com.welmerel.bild.ui.complaints;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplaintsPresenter_Factory implements Factory<ComplaintsPresenter> {
    private final MembersInjector<ComplaintsPresenter> membersInjector;
    private final Provider<DataManager> dataModelProvider;

    public ComplaintsPresenter_Factory(MembersInjector<ComplaintsPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        this.membersInjector = membersInjector;
        this.dataModelProvider = dataModelProvider;
    }

    @Override
    public ComplaintsPresenter get() {
        ComplaintsPresenter instance = new ComplaintsPresenter(dataModelProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that wraps both dependencies in a new factory.
     */
    public static Factory<ComplaintsPresenter> create(MembersInjector<ComplaintsPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        return new ComplaintsPresenter_Factory(membersInjector, dataModelProvider);
    }
}
