/*
 * Registers the app-wide Glide configuration. Its only change to the defaults is turning off
 * discovery of Glide modules declared in manifests.
 */
package com.welmerel.bild.weight.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: its presence makes the Glide annotation processor generate GlideApp
 * (and GlideRequests/GlideRequest/GlideOptions) in this package.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // No library here registers a module in its manifest, so skip the manifest scan.
        return false;
    }
}
