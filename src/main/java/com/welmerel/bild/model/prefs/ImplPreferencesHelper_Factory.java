/*
 * Supplies ImplPreferencesHelper instances through Dagger's Factory interface; each get() call
 * constructs a new helper.
 */
package com.welmerel.bild.model.prefs;

import dagger.internal.Factory;

public enum ImplPreferencesHelper_Factory implements Factory<ImplPreferencesHelper> {
    INSTANCE;

    @Override
    public ImplPreferencesHelper get() {
        return new ImplPreferencesHelper();
    }

    public static Factory<ImplPreferencesHelper> create() {
        return INSTANCE;
    }
}
