/*
 * Supplies the FragmentActivity by calling the module's provideActivity, which reads the stored
 * fragment's host activity, each time get is called.
 */
package com.welmerel.bild.di.module;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

public final class FragmentModule_ProvideActivityFactory
    implements Factory<FragmentActivity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    FragmentActivity activity = module.provideActivity();
    // A detached fragment makes getActivity return null; because the provider is not @Nullable,
    // that case ends here in a NullPointerException.
    if (activity == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return activity;
  }

  public static Factory<FragmentActivity> create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }
}
