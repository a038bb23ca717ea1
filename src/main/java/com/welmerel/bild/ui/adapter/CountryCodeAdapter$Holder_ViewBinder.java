/*
 * Entry point that binds a CountryCodeAdapter.Holder by creating its view binding for the given
 * target and source.
 */
package com.welmerel.bild.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountryCodeAdapter$Holder_ViewBinder implements ViewBinder<CountryCodeAdapter.Holder> {
  @Override
  public Unbinder bind(Finder finder, CountryCodeAdapter.Holder target, Object source) {
    return new CountryCodeAdapter$Holder_ViewBinding<>(target, finder, source);
  }
}
