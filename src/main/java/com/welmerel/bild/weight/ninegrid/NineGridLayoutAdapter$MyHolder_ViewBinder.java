/*
 * ButterKnife binder for the grid holder: bind returns a ViewBinding that fills the holder's image
 * and text fields from source.
 */
package com.welmerel.bild.weight.ninegrid;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NineGridLayoutAdapter$MyHolder_ViewBinder implements ViewBinder<NineGridLayoutAdapter.MyHolder> {
  @Override
  public Unbinder bind(Finder finder, NineGridLayoutAdapter.MyHolder target, Object source) {
    return new NineGridLayoutAdapter$MyHolder_ViewBinding<>(target, finder, source);
  }
}
