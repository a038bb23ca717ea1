/*
 * Builds ChatInvitationPresenter instances for dependency injection. get creates a presenter with
 * the DataManager from the provider and then applies members injection, so each call returns a new
 * instance; create is the static way to build the factory.
 */
package com.welmerel.bild.ui.chatinvitation;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatInvitationPresenter_Factory implements Factory<ChatInvitationPresenter> {
  private final MembersInjector<ChatInvitationPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public ChatInvitationPresenter_Factory(
      MembersInjector<ChatInvitationPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public ChatInvitationPresenter get() {
    // The constructor dependency is supplied first and member injection follows, so injected
    // members are set only after construction.
    ChatInvitationPresenter instance = new ChatInvitationPresenter(dataModelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatInvitationPresenter> create(
      MembersInjector<ChatInvitationPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    return new ChatInvitationPresenter_Factory(membersInjector, dataModelProvider);
  }
}
