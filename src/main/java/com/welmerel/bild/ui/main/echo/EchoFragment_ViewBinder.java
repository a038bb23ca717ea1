/*
 * Binds the fragment's views for the view-binding library by creating an EchoFragment_ViewBinding
 * for the given target, finder and source.
 */
package com.welmerel.bild.ui.main.echo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EchoFragment_ViewBinder implements ViewBinder<EchoFragment> {
    @Override
    public Unbinder bind(Finder finder, EchoFragment target, Object source) {
        return new EchoFragment_ViewBinding<>(target, finder, source);
    }
}
