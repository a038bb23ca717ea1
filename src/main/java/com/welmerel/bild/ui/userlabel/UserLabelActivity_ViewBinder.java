package com.welmerel.bild.ui.userlabel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple ViewBinder which applies the view targetProvider into the target via constructor initialization
 */
public final class UserLabelActivity_ViewBinder implements ViewBinder<UserLabelActivity> {
    @Override
    public Unbinder bind(Finder finder, UserLabelActivity target, Object source){
    // Creates the binding. Its unbind() clears every field and listener that the binding set.
    return new UserLabelActivity_ViewBinding<>(target, finder, source);
    }
}
