/*
 * Dagger factory that creates a HomePresenter with a DataManager from its provider, then runs the
 * members injector on the new instance before returning it. The static create method builds the
 * factory from these two dependencies.
 */
package com.welmerel.bild.ui.main.home;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // Constructor injection happens first, and field injection runs only after that on the
    // finished instance. A new presenter is made on every get call.
    HomePresenter instance = new HomePresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
    return new HomePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
