/*
 * Builds FeedbackPresenter objects for dependency injection. Each get call constructs a presenter
 * with a DataManager taken from the provider. It then lets the members injector fill that
 * instance's injected members. create only wraps its two arguments in a new factory and builds
 * nothing until get is called.
 */
package com.welmerel.bild.ui.feedback;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> membersInjector;

  private final Provider<DataManager> dataModelProvider;

  public FeedbackPresenter_Factory(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    this.membersInjector = membersInjector;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public FeedbackPresenter get() {
    FeedbackPresenter instance = new FeedbackPresenter(dataModelProvider.get());
    // Members injection runs on the finished instance, after the constructor has received its
    // DataManager.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<DataManager> dataModelProvider) {
    return new FeedbackPresenter_Factory(membersInjector, dataModelProvider);
  }
}
