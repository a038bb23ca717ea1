/*
 * Builds the DataManager on each get by first pulling the HTTP helper and then the preferences
 * helper from their providers, and passing both to the module's provideDataManager. The two
 * providers are stored at construction, so the module method sees whatever instances those
 * providers hand out at call time.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.http.IHttpHelper;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<IHttpHelper> httpHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AppModule_ProvideDataManagerFactory(
      AppModule module,
      Provider<IHttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    // Both arguments are resolved before the module is called, so a failure in either provider
    // stops the call before any DataManager is created.
    DataManager manager =
        module.provideDataManager(httpHelperProvider.get(), preferencesHelperProvider.get());
    // The provider method is not marked @Nullable, so a null DataManager is rejected here with a
    // NullPointerException.
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public static Factory<DataManager> create(
      AppModule module,
      Provider<IHttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(
        module, httpHelperProvider, preferencesHelperProvider);
  }
}
