/*
 * Builds LoginPresenter for Dagger. get constructs it with a DataManager from the provider, then
 * runs the members injector on it, so field injection always follows construction. create is the
 * static entry point that wraps both dependencies.
 */
package com.welmerel.bild.ui.login;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<DataManager> mModelProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector, Provider<DataManager> mModelProvider) {
    this.membersInjector = membersInjector;
    this.mModelProvider = mModelProvider;
  }

  @Override
  public LoginPresenter get() {
    // A fresh presenter on every get; nothing is cached here.
    LoginPresenter presenter = new LoginPresenter(mModelProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector, Provider<DataManager> mModelProvider) {
    return new LoginPresenter_Factory(membersInjector, mModelProvider);
  }
}
