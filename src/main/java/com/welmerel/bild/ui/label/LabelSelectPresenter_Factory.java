/*
 * Builds LabelSelectPresenter instances for Dagger. Each get() constructs a new presenter from the
 * DataManager provider's current value, then runs members injection on it before returning it.
 */
package com.welmerel.bild.ui.label;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LabelSelectPresenter_Factory implements Factory<LabelSelectPresenter> {
  private final MembersInjector<LabelSelectPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public LabelSelectPresenter_Factory(
      MembersInjector<LabelSelectPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public LabelSelectPresenter get() {
    // Constructor injection comes first and member injection second, so injected fields are set
    // only after the constructor has run.
    LabelSelectPresenter presenter = new LabelSelectPresenter(dataModelProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<LabelSelectPresenter> create(
      MembersInjector<LabelSelectPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    return new LabelSelectPresenter_Factory(membersInjector, dataModelProvider);
  }
}
