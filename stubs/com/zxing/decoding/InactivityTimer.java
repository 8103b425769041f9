// Stand-in for the capture module's InactivityTimer (the copied "zxing capture" Android module,
// absent from the tree): finishes the capture activity when nothing has been scanned for five
// minutes. The time starts when the timer is made and again at each onActivity(); shutdown()
// stops it.
package com.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishActivity;

    public InactivityTimer(final Activity activity) {
        finishActivity = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finishActivity);
        handler.postDelayed(finishActivity, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finishActivity);
    }
}
