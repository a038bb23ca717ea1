/*
 * Builds SettingPresenter instances for dependency injection. Each get call constructs a new
 * presenter with a DataManager taken from the provider, then runs the members injector on it.
 * create is a static shortcut for the constructor.
 */
package com.welmerel.bild.ui.setting;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public SettingPresenter get() {
    // Constructor injection comes first; injectMembers then fills any injected fields or methods
    // on the finished instance, which is why the order matters.
    SettingPresenter instance = new SettingPresenter(dataModelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    return new SettingPresenter_Factory(membersInjector, dataModelProvider);
  }
}
