/*
 * Supplies RelationApis by pulling the Retrofit from its provider and passing it to the module's
 * provideRelationService, which creates the interface from that Retrofit.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.http.api.RelationApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRelationServiceFactory implements Factory<RelationApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideRelationServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RelationApis get() {
    // The Retrofit is resolved through the stored provider on each get.
    RelationApis apis = module.provideRelationService(retrofitProvider.get());
    // A null result is rejected with a NullPointerException, since the provider method is not
    // marked @Nullable.
    if (apis == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return apis;
  }

  public static Factory<RelationApis> create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideRelationServiceFactory(module, retrofitProvider);
  }
}
