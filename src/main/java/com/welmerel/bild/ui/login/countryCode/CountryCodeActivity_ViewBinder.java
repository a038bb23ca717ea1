/*
 * Lets Butter Knife bind CountryCodeActivity's views by returning a new
 * CountryCodeActivity_ViewBinding, built from the target, finder and source, as the Unbinder.
 */
package com.welmerel.bild.ui.login.countryCode;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountryCodeActivity_ViewBinder implements ViewBinder<CountryCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, CountryCodeActivity target, Object source) {
    return new CountryCodeActivity_ViewBinding<>(target, finder, source);
  }
}
