/*
 * Builds MomentsPresenter instances for Dagger. Each get call constructs a new presenter with the
 * DataManager its provider returns, then hands it to the members injector, so the constructor
 * argument is in place before any field injection runs.
 */
package com.welmerel.bild.ui.moment;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MomentsPresenter_Factory implements Factory<MomentsPresenter> {
  private final MembersInjector<MomentsPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public MomentsPresenter_Factory(
      MembersInjector<MomentsPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public MomentsPresenter get() {
    MomentsPresenter instance = new MomentsPresenter(dataModelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that returns a factory over the given injector and DataManager provider.
   */
  public static Factory<MomentsPresenter> create(
      MembersInjector<MomentsPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
    return new MomentsPresenter_Factory(membersInjector, dataModelProvider);
  }
}
