/*
 * Fills BaseActivity's presenter field for a given presenter type on behalf of Dagger components.
 */
package com.welmerel.bild.base;

import androidx.appcompat.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseActivity. It runs the supertype injector first and then sets
 * the @Inject presenter field from the provider, one new get() per injection.
 */
public final class BaseActivity_MembersInjector<T extends IPresenter>
    implements MembersInjector<BaseActivity<T>> {
  /**
   * Injects whatever the AppCompatActivity level needs before this class's own field.
   */
  private final MembersInjector<AppCompatActivity> supertypeInjector;

  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<T> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends IPresenter> MembersInjector<BaseActivity<T>> create(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<T> mPresenterProvider) {
    // Each create call returns a new injector holding the two given dependencies.
    return new BaseActivity_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // A null target throws before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Writes the protected field directly, which works because this class is in the same package
    // as BaseActivity.
    instance.mPresenter = mPresenterProvider.get();
  }
}
