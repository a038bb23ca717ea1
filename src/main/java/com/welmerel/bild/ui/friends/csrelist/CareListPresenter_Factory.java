/*
 * Dagger factory that builds a CareListPresenter. get takes a DataManager from the provider for
 * the constructor, then runs the members injector on the new instance, so any injected fields are
 * set only after construction. create just wraps the two arguments.
 */
package com.welmerel.bild.ui.friends.csrelist;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CareListPresenter_Factory implements Factory<CareListPresenter> {
  private final MembersInjector<CareListPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public CareListPresenter_Factory(
      MembersInjector<CareListPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public CareListPresenter get() {
    CareListPresenter instance = new CareListPresenter(dataModelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CareListPresenter> create(
      MembersInjector<CareListPresenter> membersInjector, Provider<DataManager> dataModelProvider) {
    return new CareListPresenter_Factory(membersInjector, dataModelProvider);
  }
}
