/*
 * Builds EditUserPresenter objects for dependency injection. Each get call takes a DataManager
 * from the provider and passes it to the presenter's constructor. It then runs the members
 * injector on that new object and returns it. The static create method only stores its two
 * arguments in a new factory, so no presenter exists until get is called.
 */
package com.welmerel.bild.ui.edituser;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditUserPresenter_Factory implements Factory<EditUserPresenter> {
  private final MembersInjector<EditUserPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public EditUserPresenter_Factory(
      MembersInjector<EditUserPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public EditUserPresenter get() {
    EditUserPresenter instance = new EditUserPresenter(dataModelProvider.get());
    // Members injection needs a constructed instance, so it can only run after the constructor
    // call above.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EditUserPresenter> create(
      MembersInjector<EditUserPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    return new EditUserPresenter_Factory(membersInjector, dataModelProvider);
  }
}
