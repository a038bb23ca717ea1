/*
 * Builds the whole network and storage graph behind the app's single DataManager. initialize wires
 * one provider per binding from the modules' factories, gives each later provider the ones it
 * depends on, and wraps scoped bindings in DoubleCheck. Nothing is created until getDataManager is
 * first called. That first call pulls the chain: DataManager needs the HTTP and preferences
 * helpers, and the HTTP helper needs RetrofitHelper. RetrofitHelper needs the nine API services,
 * each of which needs the shared Retrofit. Retrofit is built from the Retrofit builder and the
 * OkHttp client, which comes from the OkHttp builder. Later calls return the same DataManager.
 */
package com.welmerel.bild.di.component;

import com.welmerel.bild.di.module.AppModule;
import com.welmerel.bild.di.module.AppModule_ProvideDataManagerFactory;
import com.welmerel.bild.di.module.AppModule_ProvideHttpHelperFactory;
import com.welmerel.bild.di.module.AppModule_ProvidePreferencesHelperFactory;
import com.welmerel.bild.di.module.HttpModule;
import com.welmerel.bild.di.module.HttpModule_ProvideBildServiceFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideClientFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideCommonServiceFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideLoginServiceFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideMessageServiceFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideMyRetrofitFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideRelationServiceFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideTopicServiceFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideTribeServiceFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideUserServiceFactory;
import com.welmerel.bild.di.module.HttpModule_ProvideVoteServiceFactory;
import com.welmerel.bild.http.IHttpHelper;
import com.welmerel.bild.http.RetrofitHelper;
import com.welmerel.bild.http.RetrofitHelper_Factory;
import com.welmerel.bild.http.api.BildApis;
import com.welmerel.bild.http.api.CommonApis;
import com.welmerel.bild.http.api.LoginApis;
import com.welmerel.bild.http.api.MessageApis;
import com.welmerel.bild.http.api.RelationApis;
import com.welmerel.bild.http.api.TopicApis;
import com.welmerel.bild.http.api.TribeApis;
import com.welmerel.bild.http.api.UserApis;
import com.welmerel.bild.http.api.VoiceApis;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.prefs.ImplPreferencesHelper;
import com.welmerel.bild.model.prefs.ImplPreferencesHelper_Factory;
import com.welmerel.bild.model.prefs.PreferencesHelper;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implementation of AppComponent. Every @Singleton binding of AppModule and HttpModule that the
 * DataManager needs is wrapped in DoubleCheck, so it is created once, on first use, and shared.
 * RetrofitHelper and ImplPreferencesHelper are unscoped, but each is only read by a singleton
 * binding.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The providers below are assigned in initialize and never reassigned.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideMyRetrofitProvider;

  private Provider<BildApis> provideBildServiceProvider;

  private Provider<LoginApis> provideLoginServiceProvider;

  private Provider<UserApis> provideUserServiceProvider;

  private Provider<CommonApis> provideCommonServiceProvider;

  private Provider<VoiceApis> provideVoteServiceProvider;

  private Provider<TribeApis> provideTribeServiceProvider;

  private Provider<MessageApis> provideMessageServiceProvider;

  private Provider<RelationApis> provideRelationServiceProvider;

  private Provider<TopicApis> provideTopicServiceProvider;

  private Provider<RetrofitHelper> retrofitHelperProvider;

  /**
   * Wraps the unscoped RetrofitHelper provider in DoubleCheck, so only one RetrofitHelper is ever
   * built through it.
   */
  private Provider<IHttpHelper> provideHttpHelperProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  /**
   * The top of the graph and the only provider getDataManager reads.
   */
  private Provider<DataManager> provideDataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck creates the instance on the first get() and returns the same one afterwards,
    // locking so that concurrent first calls still produce only one.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
    // The client is built from the OkHttp builder provider, so that builder must be assigned
    // first.
    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(builder.httpModule, provideOkHttpBuilderProvider));
    // Retrofit combines the Retrofit builder and the client, and all nine API services below share
    // this one instance.
    this.provideMyRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideMyRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    // Each API service is created from the shared Retrofit once, on its first request.
    this.provideBildServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideBildServiceFactory.create(builder.httpModule, provideMyRetrofitProvider));
    this.provideLoginServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideLoginServiceFactory.create(builder.httpModule, provideMyRetrofitProvider));
    this.provideUserServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideUserServiceFactory.create(builder.httpModule, provideMyRetrofitProvider));
    this.provideCommonServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideCommonServiceFactory.create(builder.httpModule, provideMyRetrofitProvider));
    // Provides VoiceApis and is the fifth argument to RetrofitHelper_Factory below.
    this.provideVoteServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideVoteServiceFactory.create(builder.httpModule, provideMyRetrofitProvider));
    this.provideTribeServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideTribeServiceFactory.create(builder.httpModule, provideMyRetrofitProvider));
    this.provideMessageServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideMessageServiceFactory.create(
                builder.httpModule, provideMyRetrofitProvider));
    this.provideRelationServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRelationServiceFactory.create(
                builder.httpModule, provideMyRetrofitProvider));
    this.provideTopicServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideTopicServiceFactory.create(builder.httpModule, provideMyRetrofitProvider));
    // Argument order must match RetrofitHelper's constructor.
    this.retrofitHelperProvider =
        RetrofitHelper_Factory.create(
            provideBildServiceProvider,
            provideLoginServiceProvider,
            provideUserServiceProvider,
            provideCommonServiceProvider,
            provideVoteServiceProvider,
            provideTribeServiceProvider,
            provideMessageServiceProvider,
            provideRelationServiceProvider,
            provideTopicServiceProvider);
    // Wrapping here makes RetrofitHelper effectively a single instance: its factory builds a new
    // one per get(), but this singleton calls get() only once.
    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(builder.appModule, retrofitHelperProvider));
    // A local, unscoped provider whose only reader is the singleton preferences binding below.
    Provider<ImplPreferencesHelper> implPreferencesHelperProvider =
        ImplPreferencesHelper_Factory.create();
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferencesHelperFactory.create(
                builder.appModule, implPreferencesHelperProvider));
    // The DataManager singleton sits at the top and receives the HTTP and preferences helper
    // providers, each already single.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule, provideHttpHelperProvider, providePreferencesHelperProvider));
  }

  @Override
  public DataManager getDataManager() {
    // The first call builds the graph; later calls return the cached instance.
    return provideDataManagerProvider.get();
  }

  /**
   * appModule must be supplied; httpModule is created with its no-argument constructor when it
   * is not set.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public AppComponent build() {
      // Checked at build time rather than in the setter, since the setter may never be called.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (httpModule == null) {
        // A default HttpModule keeps build() working when only appModule is given; MyApplication
        // passes both anyway.
        this.httpModule = new HttpModule();
      }
      // The builder is read only during construction, so a second build() call makes a separate
      // component with its own singletons.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // The setters reject null at once, so a null module fails at the call that passed it.
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      // Returning this lets calls chain, as in builder().appModule(...).httpModule(...).build().
      this.httpModule = httpModule;
      return this;
    }
  }
}
