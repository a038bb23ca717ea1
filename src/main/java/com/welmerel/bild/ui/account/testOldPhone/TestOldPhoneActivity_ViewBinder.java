/*
 * Creates the view binding that fills the old-phone check activity's view fields from the given
 * source; the returned Unbinder clears them again.
 */
package com.welmerel.bild.ui.account.testOldPhone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestOldPhoneActivity_ViewBinder implements ViewBinder<TestOldPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, TestOldPhoneActivity target, Object source) {
    return new TestOldPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
