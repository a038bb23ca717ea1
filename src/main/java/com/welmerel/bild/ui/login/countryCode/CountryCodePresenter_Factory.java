/*
 * Dagger factory for CountryCodePresenter. get builds a new presenter from the provider's
 * DataManager and runs the members injector on it before returning it. Each call therefore yields
 * a separate, fully injected instance.
 */
package com.welmerel.bild.ui.login.countryCode;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCodePresenter_Factory implements Factory<CountryCodePresenter> {
  private final MembersInjector<CountryCodePresenter> membersInjector;

  private final Provider<DataManager> managerProvider;

  public CountryCodePresenter_Factory(
      MembersInjector<CountryCodePresenter> membersInjector,
      Provider<DataManager> managerProvider) {
    this.membersInjector = membersInjector;
    this.managerProvider = managerProvider;
  }

  @Override
  public CountryCodePresenter get() {
    CountryCodePresenter instance = new CountryCodePresenter(managerProvider.get());
    // Field injection runs only after the constructor returns, so injected fields are not yet set
    // inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CountryCodePresenter> create(
      MembersInjector<CountryCodePresenter> membersInjector,
      Provider<DataManager> managerProvider) {
    return new CountryCodePresenter_Factory(membersInjector, managerProvider);
  }
}
