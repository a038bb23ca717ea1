/*
 * Sets each page's alpha, translation and scale from its pager position, which runs from -1 to 1
 * across the visible range. A page at 0 or to its left keeps the pager's normal motion. The page
 * to the right is held in place while it fades and scales in.
 */
package com.welmerel.bild.weight.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transition: the page moving left slides away normally, the page coming from the right
 * fades in and grows from 75% while staying in place, as if rising from below.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) {
            // Off screen to the left.
            page.setAlpha(0f);
        } else if (position <= 0) {
            // The current page moving left uses the default slide.
            page.setAlpha(1f);
            // Resetting every value undoes any fade or scale left from when this page was on the
            // right.
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // The next page: fade in and cancel the slide, scaling between MIN_SCALE and 1.
            page.setAlpha(1 - position);
            // Offsetting by -position page widths cancels the pager's own shift.
            page.setTranslationX(pageWidth * -position);
            // Example: at position 0.5, alpha is 0.5 and scale is 0.75 + 0.25 × 0.5 = 0.875; at 1,
            // the page is transparent at scale 0.75.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // Off screen to the right.
            page.setAlpha(0f);
        }
    }
}
