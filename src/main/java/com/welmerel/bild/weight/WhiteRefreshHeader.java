/*
 * Gives the inherited refresh header an opaque white background, set once in the constructor;
 * everything else comes from BTRefreshHeader.
 */
package com.welmerel.bild.weight;

import android.content.Context;
import android.graphics.Color;

/**
 * Pull-to-refresh header on a white background: BTRefreshHeader's loading icon, growing with the
 * pull and animating while refreshing.
 */
public class WhiteRefreshHeader extends BTRefreshHeader {

    public WhiteRefreshHeader(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }
}
