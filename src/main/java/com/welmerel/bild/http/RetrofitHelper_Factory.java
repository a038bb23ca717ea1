/*
 * Builds RetrofitHelper instances for Dagger from nine API providers. The constructor or the
 * static create stores the providers, and each get call then pulls one object from every provider
 * and passes them to the RetrofitHelper constructor in a fixed order. get always constructs a new
 * RetrofitHelper, while whether the API objects inside it are shared depends on what each provider
 * returns.
 */
package com.welmerel.bild.http;

import com.welmerel.bild.http.api.BildApis;
import com.welmerel.bild.http.api.CommonApis;
import com.welmerel.bild.http.api.LoginApis;
import com.welmerel.bild.http.api.MessageApis;
import com.welmerel.bild.http.api.RelationApis;
import com.welmerel.bild.http.api.TopicApis;
import com.welmerel.bild.http.api.TribeApis;
import com.welmerel.bild.http.api.UserApis;
import com.welmerel.bild.http.api.VoiceApis;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the component calls get each time it needs a RetrofitHelper.
 */
public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {

  /**
   * Providers are kept rather than their values, so each API object is requested only when get
   * runs, and again on every call.
   */
  private final Provider<BildApis> bildApisProvider;

  private final Provider<LoginApis> loginApisProvider;

  private final Provider<UserApis> userApisProvider;

  private final Provider<CommonApis> commonApisProvider;

  private final Provider<VoiceApis> voiceApisProvider;

  private final Provider<TribeApis> tribeApisProvider;

  private final Provider<MessageApis> messageApisProvider;

  private final Provider<RelationApis> relationApisProvider;

  private final Provider<TopicApis> topicApisProvider;

  public RetrofitHelper_Factory(
      Provider<BildApis> bildApisProvider,
      Provider<LoginApis> loginApisProvider,
      Provider<UserApis> userApisProvider,
      Provider<CommonApis> commonApisProvider,
      Provider<VoiceApis> voiceApisProvider,
      Provider<TribeApis> tribeApisProvider,
      Provider<MessageApis> messageApisProvider,
      Provider<RelationApis> relationApisProvider,
      Provider<TopicApis> topicApisProvider) {
    // Providers are stored exactly as given, with no null check; a null provider fails only later,
    // when get dereferences it.
    this.bildApisProvider = bildApisProvider;
    this.loginApisProvider = loginApisProvider;
    this.userApisProvider = userApisProvider;
    this.commonApisProvider = commonApisProvider;
    this.voiceApisProvider = voiceApisProvider;
    this.tribeApisProvider = tribeApisProvider;
    this.messageApisProvider = messageApisProvider;
    this.relationApisProvider = relationApisProvider;
    this.topicApisProvider = topicApisProvider;
  }

  @Override
  public RetrofitHelper get() {
    // Argument order must match the RetrofitHelper constructor's parameter order, since several
    // slots would fail to compile if swapped, but the order also fixes which API lands where.
    return new RetrofitHelper(
        bildApisProvider.get(),
        loginApisProvider.get(),
        userApisProvider.get(),
        commonApisProvider.get(),
        voiceApisProvider.get(),
        tribeApisProvider.get(),
        messageApisProvider.get(),
        relationApisProvider.get(),
        topicApisProvider.get());
  }

  /**
   * Static entry that does the same as the constructor and returns the result typed as Factory.
   */
  public static Factory<RetrofitHelper> create(
      Provider<BildApis> bildApisProvider,
      Provider<LoginApis> loginApisProvider,
      Provider<UserApis> userApisProvider,
      Provider<CommonApis> commonApisProvider,
      Provider<VoiceApis> voiceApisProvider,
      Provider<TribeApis> tribeApisProvider,
      Provider<MessageApis> messageApisProvider,
      Provider<RelationApis> relationApisProvider,
      Provider<TopicApis> topicApisProvider) {
    return new RetrofitHelper_Factory(
        bildApisProvider,
        loginApisProvider,
        userApisProvider,
        commonApisProvider,
        voiceApisProvider,
        tribeApisProvider,
        messageApisProvider,
        relationApisProvider,
        topicApisProvider);
  }
}
