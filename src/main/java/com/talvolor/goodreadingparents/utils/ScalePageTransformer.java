/*
 * Scales ViewPager pages by their offset from the center. The centered page (position 0) is full
 * size, and the scale falls linearly to MIN_ALPHA one page away, so the neighbouring pages show
 * smaller at the sides. Alpha is always set to 1.
 */
package com.talvolor.goodreadingparents.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * viewpager在中间显示大图，两边显示小图
 */

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_ALPHA = 0.7f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away stay at the minimum scale.
        if (position < -1 || position > 1) {
            page.setAlpha(1);
            page.setScaleX(MIN_ALPHA);
            page.setScaleY(MIN_ALPHA);
        } else if (position <= 1) {
            float scaleFactor = Math.max(MIN_ALPHA, 1 - Math.abs(position));
            if (position < 0) {
                // Example: position -0.5 gives 1 + 0.3 × -0.5 = 0.85. Position 0.5 in the other
                // branch also gives 0.85.
                float rotate = 1 + (1 - MIN_ALPHA) * position;
                page.setScaleX(rotate);
                page.setScaleY(rotate);
            } else {
                float rotate = 1 - (1 - MIN_ALPHA) * position;
                page.setScaleX(rotate);
                page.setScaleY(rotate);
            }

            float alphaFactor = (scaleFactor - MIN_ALPHA) / (1 - MIN_ALPHA);

            page.setAlpha(1 + 0 * alphaFactor);

        }
    }
}
