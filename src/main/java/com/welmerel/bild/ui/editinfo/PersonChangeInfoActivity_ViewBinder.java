/*
 * Gives ButterKnife a factory for the description screen: bind builds a binding that does every
 * view lookup and returns it as the Unbinder that later clears them.
 */
package com.welmerel.bild.ui.editinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonChangeInfoActivity_ViewBinder implements ViewBinder<PersonChangeInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonChangeInfoActivity target, Object source) {
    return new PersonChangeInfoActivity_ViewBinding<>(target, finder, source);
  }
}
