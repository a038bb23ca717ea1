/*
 * Supplies PublishPresenter instances to the dependency graph: each get() asks the provider for a
 * DataManager, calls the injecting constructor, then lets the members injector fill any injected
 * fields.
 */
package com.welmerel.bild.ui.publish;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PublishPresenter with a DataManager from the provider, then applies member injection to the
 * new instance.
 */
public final class PublishPresenter_Factory implements Factory<PublishPresenter> {
    private final MembersInjector<PublishPresenter> membersInjector;
    private final Provider<DataManager> dataModelProvider;

    public PublishPresenter_Factory(MembersInjector<PublishPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        this.membersInjector = membersInjector;
        this.dataModelProvider = dataModelProvider;
    }

    @Override
    public PublishPresenter get() {
        // A new presenter is built on every call; nothing here caches it between calls.
        PublishPresenter instance = new PublishPresenter(dataModelProvider.get());
        // Member injection runs after construction, so injected fields are not yet set while the
        // constructor runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<PublishPresenter> create(MembersInjector<PublishPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        return new PublishPresenter_Factory(membersInjector, dataModelProvider);
    }
}
