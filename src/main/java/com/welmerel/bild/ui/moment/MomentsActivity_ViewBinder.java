/*
 * ButterKnife entry point that binds a MomentsActivity by creating a MomentsActivity_ViewBinding
 * for the given finder and source.
 */
package com.welmerel.bild.ui.moment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MomentsActivity_ViewBinder implements ViewBinder<MomentsActivity> {
  @Override
  public Unbinder bind(Finder finder, MomentsActivity target, Object source) {
    return new MomentsActivity_ViewBinding<>(target, finder, source);
  }
}
