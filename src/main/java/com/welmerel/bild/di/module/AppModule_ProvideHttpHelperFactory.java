/*
 * Supplies the IHttpHelper by pulling a RetrofitHelper from its provider and passing it to the
 * module's provideHttpHelper on each get.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.http.IHttpHelper;
import com.welmerel.bild.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<IHttpHelper> {
  private final AppModule module;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AppModule_ProvideHttpHelperFactory(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    this.module = module;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public IHttpHelper get() {
    // The RetrofitHelper comes from the stored provider at call time, not at construction.
    IHttpHelper helper = module.provideHttpHelper(retrofitHelperProvider.get());
    // A null from the module method is rejected with a NullPointerException because it is not
    // marked @Nullable.
    if (helper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return helper;
  }

  public static Factory<IHttpHelper> create(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, retrofitHelperProvider);
  }
}
