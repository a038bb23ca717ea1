/*
 * Builds FriendListPresenter instances for Dagger. Each get() constructs a new presenter from the
 * DataManager provider's current value, then runs members injection on it before returning it.
 * create only wraps the two providers.
 */
package com.welmerel.bild.ui.friends.friendlist;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendListPresenter_Factory implements Factory<FriendListPresenter> {
  private final MembersInjector<FriendListPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public FriendListPresenter_Factory(
      MembersInjector<FriendListPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public FriendListPresenter get() {
    // Constructor injection comes first and member injection second, so injected fields are set
    // only after the constructor has run.
    FriendListPresenter presenter = new FriendListPresenter(dataModelProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<FriendListPresenter> create(
      MembersInjector<FriendListPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    return new FriendListPresenter_Factory(membersInjector, dataModelProvider);
  }
}
