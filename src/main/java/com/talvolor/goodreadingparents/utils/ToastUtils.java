/*
 * Shows one short toast at a time near the bottom of the screen. showToast posts to the main
 * looper. There, any current toast is cancelled, and a new one is created from the application
 * context, positioned and shown.
 */
package com.talvolor.goodreadingparents.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.Toast;

import com.talvolor.goodreadingparents.ParentsApplication;

public final class ToastUtils {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	private static int xOffset = 0;
	/**
	 * A 64dp bottom offset converted to pixels with rounding. It is computed once, when the class
	 * loads.
	 */
	private static int yOffset = (int) (64 * ParentsApplication.getInstance().getResources().getDisplayMetrics().density + 0.5);

	private static Toast toast;

	public static void showToast(@NonNull final CharSequence message) {
		postToast(message, Toast.LENGTH_SHORT);
	}

	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	private static void postToast(final CharSequence message, final int duration) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Cancelling first replaces a toast still on screen instead of queueing behind it.
				cancelToast();
				toast = Toast.makeText(ParentsApplication.getInstance(), message, duration);


				toast.setGravity(gravity, xOffset, yOffset);
				toast.show();
			}

		});
	}

}
