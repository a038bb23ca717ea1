/*
 * Hands ButterKnife a ComplaintsActivity_ViewBinding for the activity; that object does the
 * lookups and serves as the Unbinder.
 */
package com.welmerel.bild.ui.complaints;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComplaintsActivity_ViewBinder implements ViewBinder<ComplaintsActivity> {
  @Override
  public Unbinder bind(Finder finder, ComplaintsActivity target, Object source) {
    return new ComplaintsActivity_ViewBinding<>(target, finder, source);
  }
}
