/*
 * Dagger factory that builds a RegisterPresenter. Each get call makes a new instance with a
 * DataManager from its provider, then runs member injection on it.
 */
package com.welmerel.bild.ui.login.register;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;

  private final Provider<DataManager> mModelProvider;

  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> membersInjector, Provider<DataManager> mModelProvider) {
    this.membersInjector = membersInjector;
    this.mModelProvider = mModelProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Constructor injection comes first, so any injected members are set only after the
    // DataManager-based constructor has run.
    RegisterPresenter instance = new RegisterPresenter(mModelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wires the member injector and the model provider into a new factory.
   */
  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> membersInjector, Provider<DataManager> mModelProvider) {
    return new RegisterPresenter_Factory(membersInjector, mModelProvider);
  }
}
