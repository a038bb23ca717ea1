/*
 * Supplies ButterKnife with a CareListFragment_ViewBinding for a given fragment, passing on the
 * finder and the source to search.
 */
package com.welmerel.bild.ui.friends.csrelist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CareListFragment_ViewBinder implements ViewBinder<CareListFragment> {
  @Override
  public Unbinder bind(Finder finder, CareListFragment target, Object source) {
    return new CareListFragment_ViewBinding<>(target, finder, source);
  }
}
