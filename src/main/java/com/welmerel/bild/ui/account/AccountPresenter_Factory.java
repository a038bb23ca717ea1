/*
 * Dagger factory for AccountPresenter. get builds the presenter with a DataManager from the
 * provider, then runs the members injector on it, so each call returns a new presenter. create
 * only wraps the two arguments in a new factory.
 */
package com.welmerel.bild.ui.account;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final MembersInjector<AccountPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public AccountPresenter_Factory(
      MembersInjector<AccountPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public AccountPresenter get() {
    AccountPresenter instance =
        new AccountPresenter(
            dataModelProvider.get());
    // Injection runs after construction, so injected members are not yet set while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountPresenter> create(
      MembersInjector<AccountPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    return new AccountPresenter_Factory(membersInjector, dataModelProvider);
  }
}
