/*
 * Lets ButterKnife bind a FriendsActivity by creating a FriendsActivity_ViewBinding, which does
 * the view lookups and serves as the Unbinder.
 */
package com.welmerel.bild.ui.friends;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendsActivity_ViewBinder implements ViewBinder<FriendsActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendsActivity target, Object source) {
    return new FriendsActivity_ViewBinding<>(target, finder, source);
  }
}
