/*
 * Converts density-independent pixels to whole pixels with the app's display density, rounding to
 * the nearest pixel.
 */
package com.talvolor.goodreadingparents.utils;

import com.talvolor.goodreadingparents.ParentsApplication;

public final class DimenUtils {
	public static int dpToPx(float dpValue) {
		final float scale = ParentsApplication.getInstance().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds: 10dp at density 2.75 gives 27.5 + 0.5, which
		// becomes 28.
		return (int) (dpValue * scale + 0.5f);
	}
}
