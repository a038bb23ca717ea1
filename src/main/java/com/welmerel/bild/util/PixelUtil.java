/*
 * Converts dp to pixels as dp times density, rounding non-negative results half up by adding 0.5
 * before the cast: 15 dp at density 1.5 gives (int) 23.0 = 23.
 */
package com.welmerel.bild.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion.
 */
public class PixelUtil {

    /**
     * Uses the system display density, so it needs no context.
     */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp, Context context) {
        float density = context == null ? Resources.getSystem().getDisplayMetrics().density
                : context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
