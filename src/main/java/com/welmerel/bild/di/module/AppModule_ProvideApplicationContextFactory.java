/*
 * Supplies the application object by calling the module's provideApplicationContext each time get
 * is called.
 */
package com.welmerel.bild.di.module;

import com.welmerel.bild.MyApplication;

import dagger.internal.Factory;

public final class AppModule_ProvideApplicationContextFactory implements Factory<MyApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyApplication get() {
    MyApplication application = module.provideApplicationContext();
    // The provider method is not marked @Nullable, so a null result is turned into an immediate
    // NullPointerException rather than being injected.
    if (application == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return application;
  }

  public static Factory<MyApplication> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
