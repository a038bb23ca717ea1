/*
 * Supplies VoiceApis objects for injection: every get call pulls a Retrofit from the provider and
 * passes it to the module's provideVoteService, with nothing stored between calls.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.http.api.VoiceApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 此类用来创建数据提供者的工厂类
 *
 */
public final class HttpModule_ProvideVoteServiceFactory implements Factory<VoiceApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideVoteServiceFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VoiceApis get() {
    VoiceApis provided = module.provideVoteService(retrofitProvider.get());
    // Null from the module ends the call with a NullPointerException instead of handing a null
    // service to whoever requested it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * 这个方法依赖 HttpModule 的一个对象以及Retrofit实例来构造得到一个这样的数据提供者的工厂类
   */
  public static Factory<VoiceApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    // Only wraps the constructor; both arguments are stored as given, without checks.
    return new HttpModule_ProvideVoteServiceFactory(module, retrofitProvider);
  }
}
