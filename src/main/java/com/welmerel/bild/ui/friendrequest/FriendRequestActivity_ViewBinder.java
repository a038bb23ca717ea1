/*
 * Creates the binding for a FriendRequestActivity, which fills its list and title fields and wires
 * the back button from source.
 */
package com.welmerel.bild.ui.friendrequest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendRequestActivity_ViewBinder implements ViewBinder<FriendRequestActivity> {
  @Override
  public Unbinder bind(final Finder finder, final FriendRequestActivity target, Object source) {
    return new FriendRequestActivity_ViewBinding<>(target, finder, source);
  }
}
