/*
 * Draws a small translucent white dot as a line background on a calendar day's text. It is used to
 * mark days that have events.
 */
package com.talvolor.goodreadingparents.utils.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.talvolor.goodreadingparents.utils.DimenUtils;

public class EventDotSpan  implements LineBackgroundSpan {
    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#32ffffff"));
        // The centre sits 3dp in from the right edge on the line's top, so with a 3dp radius the
        // dot touches the right edge and half of it rises above the line.
        c.drawCircle(right - DimenUtils.dpToPx(3.0F), top, DimenUtils.dpToPx(3.0F), mPaint);
    }
}
