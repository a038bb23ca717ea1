/*
 * Reads the screen width, derives the pixel size of the feed grid cells from it, and renders a
 * LinearLayout into a bitmap.
 */
package com.welmerel.bild.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Screen size helpers.
 */
public class ScreenUtil {

    /**
     * Horizontal space the nine-grid image list does not use: 35 + 17 + 14 dp of margins, the
     * same value NineGridLayoutAdapter subtracts.
     */
    private static final int FEED_MARGIN_DP = 35 + 17 + 14;

    public static int getScreenWidth(Context context) {
        // A null context falls back to the system resources instead of failing.
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        return resources.getDisplayMetrics().widthPixels;
    }

    /**
     * Side in pixels of one cell of a three-column feed image grid.
     */
    public static int getFeedImageSize(Context context) {
        // Example: a screen 1080 px wide at density 3 turns 66 dp into 198 px, and (1080 - 198) /
        // 3 = 294 px per cell; integer division drops any remainder.
        return (getScreenWidth(context) - PixelUtil.dp2px(FEED_MARGIN_DP)) / 3;
    }

    /**
     * Draws the layout into a new bitmap (white background). A layout not laid out yet is
     * measured and laid out at its wrap-content size first.
     */
    public static Bitmap getLinearLayoutBitmap(LinearLayout layout) {
        int width = layout.getWidth();
        int height = layout.getHeight();
        if (width <= 0 || height <= 0) {
            // UNSPECIFIED with size 0 lets the layout take its natural size on both axes.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            layout.measure(spec, spec);
            width = layout.getMeasuredWidth();
            height = layout.getMeasuredHeight();
            layout.layout(0, 0, width, height);
        }
        // createBitmap rejects a zero width or height, so an empty layout still gets a 1 x 1
        // bitmap; the white fill replaces the transparent pixels an ARGB_8888 bitmap starts with.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        return bitmap;
    }
}
