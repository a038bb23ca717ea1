/*
 * Dagger factory that produces a new UserLabelPresenter on each get call. The presenter is
 * constructed with a DataManager drawn from the provider, then passed to the members injector
 * before it is returned. The static create method builds the factory from those two dependencies.
 */
package com.welmerel.bild.ui.userlabel;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLabelPresenter_Factory implements Factory<UserLabelPresenter> {
    private final MembersInjector<UserLabelPresenter> membersInjector;

    private final Provider<DataManager> dataModelProvider;

    public UserLabelPresenter_Factory(MembersInjector<UserLabelPresenter> membersInjector,
                                      Provider<DataManager> dataModelProvider) {
        this.membersInjector = membersInjector;
        this.dataModelProvider = dataModelProvider;
    }

    @Override
    public UserLabelPresenter get() {
        UserLabelPresenter instance = new UserLabelPresenter(dataModelProvider.get());
        // Members are injected after construction; skipping this step would leave any injected
        // fields of the presenter unset.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<UserLabelPresenter> create(MembersInjector<UserLabelPresenter> membersInjector,
                                                     Provider<DataManager> dataModelProvider) {
        return new UserLabelPresenter_Factory(membersInjector, dataModelProvider);
    }
}
