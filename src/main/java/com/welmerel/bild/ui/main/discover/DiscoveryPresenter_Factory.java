/*
 * Builds a new DiscoveryPresenter on each get() call for Dagger: it takes a DataManager from the
 * provider, passes it to the constructor, then runs the members injector on the new object before
 * returning it.
 */
package com.welmerel.bild.ui.main.discover;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryPresenter_Factory implements Factory<DiscoveryPresenter> {
  private final MembersInjector<DiscoveryPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public DiscoveryPresenter_Factory(
      MembersInjector<DiscoveryPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public DiscoveryPresenter get() {
    DiscoveryPresenter presenter = new DiscoveryPresenter(mDataManagerProvider.get());
    // Member injection runs only after the constructor returns, so fields filled by the injector
    // are still unset inside the DiscoveryPresenter constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DiscoveryPresenter> create(
      MembersInjector<DiscoveryPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new DiscoveryPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
