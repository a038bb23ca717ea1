/*
 * Gives ButterKnife a LabelSelectActivity_ViewBinding for the activity, returned as its Unbinder.
 */
package com.welmerel.bild.ui.label;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LabelSelectActivity_ViewBinder implements ViewBinder<LabelSelectActivity> {
  @Override
  public Unbinder bind(final Finder finder, final LabelSelectActivity target, Object source) {
    return new LabelSelectActivity_ViewBinding<>(target, finder, source);
  }
}
