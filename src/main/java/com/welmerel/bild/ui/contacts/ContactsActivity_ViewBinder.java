/*
 * Creates the ContactsActivity_ViewBinding that attaches the activity's views and click handlers,
 * and returns it as the Unbinder that later detaches them.
 */
package com.welmerel.bild.ui.contacts;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactsActivity_ViewBinder implements ViewBinder<ContactsActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ContactsActivity target, Object source) {
    return new ContactsActivity_ViewBinding<>(target, finder, source);
  }
}
