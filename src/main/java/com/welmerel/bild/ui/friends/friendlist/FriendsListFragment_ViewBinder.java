/*
 * Gives ButterKnife the fragment's binding: bind creates a FriendsListFragment_ViewBinding and
 * returns it as the Unbinder.
 */
package com.welmerel.bild.ui.friends.friendlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendsListFragment_ViewBinder implements ViewBinder<FriendsListFragment> {
  @Override
  public Unbinder bind(final Finder finder, final FriendsListFragment target, Object source) {
    return new FriendsListFragment_ViewBinding<>(target, finder, source);
  }
}
