/*
 * Builds EchoPresenter instances for dependency injection. get asks dataModelProvider for a
 * DataManager and passes it to the constructor, then lets membersInjector fill the injected
 * members on the new object before returning it.
 */
package com.welmerel.bild.ui.main.echo;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EchoPresenter_Factory implements Factory<EchoPresenter> {
  private final MembersInjector<EchoPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public EchoPresenter_Factory(
      MembersInjector<EchoPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public EchoPresenter get() {
    // A new presenter is made on every call; the factory keeps no instance.
    EchoPresenter instance = new EchoPresenter(dataModelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EchoPresenter> create(
      MembersInjector<EchoPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
    return new EchoPresenter_Factory(membersInjector, dataModelProvider);
  }
}
