/*
 * Gives ButterKnife a factory for the nickname screen: bind builds a binding that does every view
 * lookup and returns it as the Unbinder that later clears them.
 */
package com.welmerel.bild.ui.editinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonChangeNameActivity_ViewBinder implements ViewBinder<PersonChangeNameActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonChangeNameActivity target, Object source) {
    return new PersonChangeNameActivity_ViewBinding<>(target, finder, source);
  }
}
