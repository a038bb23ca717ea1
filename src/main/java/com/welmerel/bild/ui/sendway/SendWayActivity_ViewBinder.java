/*
 * Creates a SendWayActivity_ViewBinding for the given activity, finder and source; the returned
 * Unbinder releases those bindings later.
 */
package com.welmerel.bild.ui.sendway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendWayActivity_ViewBinder implements ViewBinder<SendWayActivity> {
  @Override
  public Unbinder bind(Finder finder, SendWayActivity target, Object source) {
    return new SendWayActivity_ViewBinding<>(target, finder, source);
  }
}
