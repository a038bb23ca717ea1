/*
 * Builds a SendWayPresenter for Dagger. get constructs it with a DataManager taken from the
 * provider, then lets the members injector fill its injected members before returning it. create
 * wraps both dependencies in a new factory.
 */
package com.welmerel.bild.ui.sendway;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendWayPresenter_Factory implements Factory<SendWayPresenter> {
    private final MembersInjector<SendWayPresenter> membersInjector;
    private final Provider<DataManager> dataModelProvider;

    public SendWayPresenter_Factory(MembersInjector<SendWayPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        this.membersInjector = membersInjector;
        this.dataModelProvider = dataModelProvider;
    }

    @Override
    public SendWayPresenter get() {
        // Each get call creates a new presenter.
        SendWayPresenter instance = new SendWayPresenter(dataModelProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SendWayPresenter> create(MembersInjector<SendWayPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        return new SendWayPresenter_Factory(membersInjector, dataModelProvider);
    }
}
