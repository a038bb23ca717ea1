/*
 * Lets Butter Knife bind RegisterActivity's views by returning a new RegisterActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.welmerel.bild.ui.login.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
