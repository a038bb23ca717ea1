/*
 * Fills BaseFragment's presenter field for a given presenter type on behalf of Dagger components,
 * matching the activity injector.
 */
package com.welmerel.bild.base;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseFragment. It runs the supertype injector first and then sets
 * the @Inject presenter field from the provider, one new get() per injection.
 */
public final class BaseFragment_MembersInjector<T extends IPresenter>
    implements MembersInjector<BaseFragment<T>> {
  /**
   * Runs the injection the Fragment level needs before this class's own field.
   */
  private final MembersInjector<Fragment> supertypeInjector;

  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector, Provider<T> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends IPresenter> MembersInjector<BaseFragment<T>> create(
      MembersInjector<Fragment> supertypeInjector, Provider<T> mPresenterProvider) {
    // Each create call returns a new injector holding the two dependencies.
    return new BaseFragment_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // A null target throws before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Overwrites any earlier presenter, so a repeat injection replaces the one set before.
    instance.mPresenter = mPresenterProvider.get();
  }
}
