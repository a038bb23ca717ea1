/*
 * Supplies the OkHttpClient by taking a builder from its provider and passing it to the module's
 * provideClient, which adds interceptors, the disk cache and timeouts before building.
 */
package com.welmerel.bild.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideClientFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder provider is resolved first, so the client is built from whatever builder
    // instance that provider returns.
    OkHttpClient client = module.provideClient(builderProvider.get());
    // A null client is rejected with a NullPointerException because the provider method is not
    // marked @Nullable.
    if (client == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return client;
  }

  public static Factory<OkHttpClient> create(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideClientFactory(module, builderProvider);
  }
}
