package com.welmerel.bild.ui.chatinvitation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simplest possible view binder that uses generated {@code bind} method.
 */
public final class ChatInvitationActivity_ViewBinder implements ViewBinder<ChatInvitationActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatInvitationActivity target, Object source) {
    // Each call returns a new binding, and its Unbinder clears the bound views.
    return new ChatInvitationActivity_ViewBinding<>(target, finder, source);
  }
}
