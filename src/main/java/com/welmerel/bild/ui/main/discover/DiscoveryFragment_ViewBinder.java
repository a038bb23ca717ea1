/*
 * Gives ButterKnife its entry point for DiscoveryFragment: each bind call creates a
 * DiscoveryFragment_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.welmerel.bild.ui.main.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoveryFragment_ViewBinder implements ViewBinder<DiscoveryFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoveryFragment target, Object source) {
    return new DiscoveryFragment_ViewBinding<>(target, finder, source);
  }
}
