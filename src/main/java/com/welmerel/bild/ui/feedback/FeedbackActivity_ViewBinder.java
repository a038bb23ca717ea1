/*
 * Creates the binding for a FeedbackActivity, which fills its view fields from source and returns
 * an Unbinder that clears them later.
 */
package com.welmerel.bild.ui.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
