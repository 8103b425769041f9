/*
 * Both read the context's DisplayMetrics; FloatWindow.Builder.setWidth multiplies one of them by a
 * ratio to get a pixel width.
 */
package com.talvolor.goodreadingparents.ui.floatwindow;

import android.content.Context;

/**
 * Screen size in pixels, as the resources report it (the area apps lay out in).
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
