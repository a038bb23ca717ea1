/*
 * Lets the view-binding framework bind a ChatActivity by returning a ChatActivity_ViewBinding,
 * whose unbind later reverses the binding.
 */
package com.welmerel.bild.ui.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatActivity_ViewBinder implements ViewBinder<ChatActivity> {
    @Override
    public Unbinder bind(Finder finder, ChatActivity target, Object source) {
        return new ChatActivity_ViewBinding<>(target, finder, source);
    }
}
