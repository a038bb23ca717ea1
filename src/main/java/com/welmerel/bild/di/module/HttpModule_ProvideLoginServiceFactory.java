/*
 * Supplies LoginApis by pulling the Retrofit from its provider and passing it to the module's
 * provideLoginService, which creates the interface from it.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.http.api.LoginApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideLoginServiceFactory implements Factory<LoginApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideLoginServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApis get() {
    // The Retrofit is resolved through the stored provider on each get.
    LoginApis apis = module.provideLoginService(retrofitProvider.get());
    // A null result is rejected with a NullPointerException, since the provider method is not
    // marked @Nullable.
    if (apis == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return apis;
  }

  public static Factory<LoginApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideLoginServiceFactory(module, retrofitProvider);
  }
}
