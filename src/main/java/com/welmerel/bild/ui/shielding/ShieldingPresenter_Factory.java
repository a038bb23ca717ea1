/*
 * Builds ShieldingPresenter instances for dependency injection. get constructs a new presenter
 * with a DataManager from the provider and then runs the members injector on it, so each call
 * yields a separate instance. create wraps the constructor.
 */
package com.welmerel.bild.ui.shielding;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShieldingPresenter_Factory implements Factory<ShieldingPresenter> {
  private final MembersInjector<ShieldingPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public ShieldingPresenter_Factory(
      MembersInjector<ShieldingPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public ShieldingPresenter get() {
    // The presenter must exist before injectMembers can fill its injected members, hence this
    // order.
    ShieldingPresenter instance = new ShieldingPresenter(dataModelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ShieldingPresenter> create(
      MembersInjector<ShieldingPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    return new ShieldingPresenter_Factory(membersInjector, dataModelProvider);
  }
}
