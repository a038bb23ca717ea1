/*
 * Builds IFriendRequestPresenter objects for dependency injection. Each get call constructs a
 * presenter with a DataManager taken from the provider. It then runs the members injector on that
 * instance before returning it. create only stores its two arguments in a new factory, so nothing
 * is built until get is called.
 */
package com.welmerel.bild.ui.friendrequest;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class IFriendRequestPresenter_Factory implements Factory<IFriendRequestPresenter> {
  private final MembersInjector<IFriendRequestPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public IFriendRequestPresenter_Factory(
      MembersInjector<IFriendRequestPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public IFriendRequestPresenter get() {
    IFriendRequestPresenter instance = new IFriendRequestPresenter(dataModelProvider.get());
    // Members injection needs the finished instance, so it runs after the constructor has received
    // its DataManager.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IFriendRequestPresenter> create(
      MembersInjector<IFriendRequestPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    return new IFriendRequestPresenter_Factory(membersInjector, dataModelProvider);
  }
}
