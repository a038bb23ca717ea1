/*
 * Builds ContactsPresenter instances for Dagger. get creates a presenter from a DataManager taken
 * from the provider and then runs the members injector on it, so constructor injection always
 * comes before member injection. create is a static shorthand for the constructor.
 */
package com.welmerel.bild.ui.contacts;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsPresenter_Factory implements Factory<ContactsPresenter> {
  private final MembersInjector<ContactsPresenter> membersInjector;
  private final Provider<DataManager> dataModelProvider;

  public ContactsPresenter_Factory(
      MembersInjector<ContactsPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public ContactsPresenter get() {
    // Each call to get takes a new value from the provider and builds a separate presenter.
    ContactsPresenter presenter = new ContactsPresenter(dataModelProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ContactsPresenter> create(
      MembersInjector<ContactsPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    return new ContactsPresenter_Factory(membersInjector, dataModelProvider);
  }
}
