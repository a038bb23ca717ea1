/*
 * Creates the view binding for an EditUserActivity and returns it as the Unbinder that later
 * releases it.
 */
package com.welmerel.bild.ui.edituser;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditUserActivity_ViewBinder implements ViewBinder<EditUserActivity> {
  @Override
  public Unbinder bind(Finder finder, EditUserActivity target, Object source) {
    return new EditUserActivity_ViewBinding<>(target, finder, source);
  }
}
