/*
 * Produces ChatPresenter instances for the dependency-injection graph. Each get() builds a new
 * presenter around the DataManager the provider supplies at that moment, then runs member
 * injection on it before returning it.
 */
package com.welmerel.bild.ui.chat;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
    private final MembersInjector<ChatPresenter> membersInjector;
    private final Provider<DataManager> dataModelProvider;

    public ChatPresenter_Factory(MembersInjector<ChatPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
        this.membersInjector = membersInjector;
        this.dataModelProvider = dataModelProvider;
    }

    @Override
    public ChatPresenter get() {
        ChatPresenter instance = new ChatPresenter(dataModelProvider.get());
        // Member injection runs after construction, so injected fields are not yet set inside the
        // constructor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ChatPresenter> create(MembersInjector<ChatPresenter> membersInjector,
                                                Provider<DataManager> dataModelProvider) {
        return new ChatPresenter_Factory(membersInjector, dataModelProvider);
    }
}
