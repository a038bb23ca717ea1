/*
 * Links the view-binding library to OtherPageActivity by creating the binding object that wires
 * its views, and returns that object as the Unbinder used to release them.
 */
package com.welmerel.bild.ui.otherpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherPageActivity_ViewBinder implements ViewBinder<OtherPageActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherPageActivity target, Object source) {
    return new OtherPageActivity_ViewBinding<>(target, finder, source);
  }
}
