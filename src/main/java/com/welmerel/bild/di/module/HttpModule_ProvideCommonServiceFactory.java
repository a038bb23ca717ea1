/*
 * Supplies CommonApis by pulling the Retrofit from its provider and passing it to the module's
 * provideCommonService, which creates the interface from it.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.http.api.CommonApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideCommonServiceFactory implements Factory<CommonApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideCommonServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApis get() {
    // The Retrofit comes from the stored provider at call time.
    CommonApis apis = module.provideCommonService(retrofitProvider.get());
    // A null result is rejected with a NullPointerException, since the provider method is not
    // marked @Nullable.
    if (apis == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return apis;
  }

  public static Factory<CommonApis> create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideCommonServiceFactory(module, retrofitProvider);
  }
}
