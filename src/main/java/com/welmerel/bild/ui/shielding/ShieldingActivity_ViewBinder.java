/*
 * Binds a ShieldingActivity by creating a ShieldingActivity_ViewBinding, which does the lookups
 * and listener setup; its Unbinder undoes them.
 */
package com.welmerel.bild.ui.shielding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShieldingActivity_ViewBinder implements ViewBinder<ShieldingActivity> {
  @Override
  public Unbinder bind(Finder finder, ShieldingActivity target, Object source) {
    return new ShieldingActivity_ViewBinding<>(target, finder, source);
  }
}
