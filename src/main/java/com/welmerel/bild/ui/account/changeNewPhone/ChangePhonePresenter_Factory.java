/*
 * Builds ChangePhonePresenter for dependency injection. Each get() call creates a new instance
 * with the DataManager from the provider, then runs the members injector on it. Constructor
 * arguments are therefore set before any injected fields or methods.
 */
package com.welmerel.bild.ui.account.changeNewPhone;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePhonePresenter_Factory implements Factory<ChangePhonePresenter> {
    private final MembersInjector<ChangePhonePresenter> membersInjector;
    private final Provider<DataManager> dataModelProvider;

    public ChangePhonePresenter_Factory(MembersInjector<ChangePhonePresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        this.membersInjector = membersInjector;
        this.dataModelProvider = dataModelProvider;
    }

    @Override
    public ChangePhonePresenter get() {
        ChangePhonePresenter instance = new ChangePhonePresenter(dataModelProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that wraps the two providers in a new factory.
     */
    public static Factory<ChangePhonePresenter> create(MembersInjector<ChangePhonePresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        return new ChangePhonePresenter_Factory(membersInjector, dataModelProvider);
    }
}
