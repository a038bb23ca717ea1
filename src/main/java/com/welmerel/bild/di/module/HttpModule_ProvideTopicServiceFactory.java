/*
 * Supplies TopicApis by pulling the Retrofit from its provider and passing it to the module's
 * provideTopicService, which creates the interface from it.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.http.api.TopicApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideTopicServiceFactory implements Factory<TopicApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideTopicServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TopicApis get() {
    // The Retrofit is resolved through the stored provider on each get.
    TopicApis apis = module.provideTopicService(retrofitProvider.get());
    // A null result is rejected with a NullPointerException, since the provider method is not
    // marked @Nullable.
    if (apis == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return apis;
  }

  public static Factory<TopicApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideTopicServiceFactory(module, retrofitProvider);
  }
}
