/*
 * Supplies TribeApis by pulling the Retrofit from its provider and passing it to the module's
 * provideTribeService, which creates the interface from it.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.http.api.TribeApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideTribeServiceFactory implements Factory<TribeApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideTribeServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TribeApis get() {
    // The Retrofit is resolved through the stored provider on each get.
    TribeApis apis = module.provideTribeService(retrofitProvider.get());
    // A null result is rejected with a NullPointerException, since the provider method is not
    // marked @Nullable.
    if (apis == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return apis;
  }

  public static Factory<TribeApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideTribeServiceFactory(module, retrofitProvider);
  }
}
