/*
 * Supplies the PreferencesHelper by taking an ImplPreferencesHelper from its provider and passing
 * it to the module's providePreferencesHelper on each get.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.model.prefs.ImplPreferencesHelper;
import com.welmerel.bild.model.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final AppModule module;

  private final Provider<ImplPreferencesHelper> implPreferencesHelperProvider;

  public AppModule_ProvidePreferencesHelperFactory(
      AppModule module, Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
    this.module = module;
    this.implPreferencesHelperProvider = implPreferencesHelperProvider;
  }

  @Override
  public PreferencesHelper get() {
    // The concrete helper is resolved through the stored provider at call time and handed to the
    // module, which returns it as the PreferencesHelper type.
    PreferencesHelper helper = module.providePreferencesHelper(implPreferencesHelperProvider.get());
    // A null result is rejected with a NullPointerException, since the provider method is not
    // marked @Nullable.
    if (helper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return helper;
  }

  public static Factory<PreferencesHelper> create(
      AppModule module, Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
    return new AppModule_ProvidePreferencesHelperFactory(module, implPreferencesHelperProvider);
  }
}
