/*
 * Supplies BildApis by taking the Retrofit from its provider and passing it to the module's
 * provideBildService, which creates the interface from it.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.http.api.BildApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideBildServiceFactory implements Factory<BildApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideBildServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BildApis get() {
    // The Retrofit is pulled from the stored provider on each get.
    BildApis apis = module.provideBildService(retrofitProvider.get());
    // A null result is rejected with a NullPointerException, since the provider method is not
    // marked @Nullable.
    if (apis == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return apis;
  }

  public static Factory<BildApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideBildServiceFactory(module, retrofitProvider);
  }
}
