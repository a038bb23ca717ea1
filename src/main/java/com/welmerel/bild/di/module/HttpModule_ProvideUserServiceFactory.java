/*
 * Supplies UserApis objects for injection: each get call asks the Retrofit provider for an
 * instance and hands it to the module's provideUserService, keeping no result itself, so any reuse
 * depends on the provider and the caller.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.http.api.UserApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideUserServiceFactory implements Factory<UserApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideUserServiceFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApis get() {
    UserApis provided = module.provideUserService(retrofitProvider.get());
    // A null result stops here with an exception, because the provides method is not marked as
    // allowed to return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideUserServiceFactory(module, retrofitProvider);
  }
}
