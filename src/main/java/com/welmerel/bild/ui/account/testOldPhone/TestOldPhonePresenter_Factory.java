/*
 * Dagger factory for the presenter. Each get call builds a new TestOldPhonePresenter from the
 * DataManager provider, runs the members injector on it, and then returns it. create is the static
 * entry point that wires in the two dependencies.
 */
package com.welmerel.bild.ui.account.testOldPhone;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestOldPhonePresenter_Factory implements Factory<TestOldPhonePresenter> {
  private final MembersInjector<TestOldPhonePresenter> membersInjector;
  private final Provider<DataManager> dataModelProvider;

  public TestOldPhonePresenter_Factory(
      MembersInjector<TestOldPhonePresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public TestOldPhonePresenter get() {
    // Constructor injection happens first, so members injection can rely on the model already
    // being set.
    TestOldPhonePresenter instance = new TestOldPhonePresenter(dataModelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TestOldPhonePresenter> create(
      MembersInjector<TestOldPhonePresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    return new TestOldPhonePresenter_Factory(membersInjector, dataModelProvider);
  }
}
