/*
 * Supplies the Retrofit instance by taking a Retrofit builder and an OkHttpClient from their
 * providers and passing both to the module's provideMyRetrofit, which sets the base URL, client,
 * call adapter and converter before building.
 */
package com.welmerel.bild.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideMyRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideMyRetrofitFactory(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is resolved before the client; building the client runs the module's
    // provideClient, so all interceptors and timeouts are in place before Retrofit is built.
    Retrofit retrofit = module.provideMyRetrofit(builderProvider.get(), clientProvider.get());
    // A null Retrofit is rejected with a NullPointerException because the provider method is not
    // marked @Nullable.
    if (retrofit == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return retrofit;
  }

  public static Factory<Retrofit> create(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideMyRetrofitFactory(module, builderProvider, clientProvider);
  }
}
