/*
 * Gives ButterKnife a factory for the remark screen: bind builds a binding that does every view
 * lookup and returns it as the Unbinder that later clears them.
 */
package com.welmerel.bild.ui.editinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonChangeNoteActivity_ViewBinder implements ViewBinder<PersonChangeNoteActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonChangeNoteActivity target, Object source) {
    return new PersonChangeNoteActivity_ViewBinding<>(target, finder, source);
  }
}
