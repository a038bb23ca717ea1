/*
 * Supplies MessageApis by pulling the Retrofit from its provider and passing it to the module's
 * provideMessageService, which creates the interface from that Retrofit.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.http.api.MessageApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideMessageServiceFactory implements Factory<MessageApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideMessageServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessageApis get() {
    // The Retrofit is resolved through the stored provider on each get.
    MessageApis apis = module.provideMessageService(retrofitProvider.get());
    // A null result is rejected with a NullPointerException, since the provider method is not
    // marked @Nullable.
    if (apis == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return apis;
  }

  public static Factory<MessageApis> create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideMessageServiceFactory(module, retrofitProvider);
  }
}
