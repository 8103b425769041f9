/*
 * setMax and setProgress only store the value and call invalidate, so onDraw reads both on the
 * next frame; neither value is checked when it is set. onDraw paints the full-height track and
 * then the fill over its lower part, both with half-width corners so the ends are round.
 */
package com.talvolor.goodreadingparents.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical progress bar that fills from the bottom. The filled height is progress / max of the
 * view height, capped at the full height; max 0 or less shows an empty bar. It has no XML
 * attributes of its own.
 */
public class VerticalProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Defaults to 100, so setProgress alone works as a percentage.
     */
    private int max = 100;
    private int progress;

    public VerticalProgress(Context context) {
        this(context, null);
    }

    public VerticalProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#f2f2f2"));
        progressPaint.setColor(Color.parseColor("#ff8331"));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float radius = width / 2f;
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (max > 0 && progress > 0) {
            // The ratio is computed in float: height 200, progress 30 and max 100 give 60 px
            // filled, from y 140 to 200; progress 150 is capped at the full 200.
            float filled = height * Math.min(1f, (float) progress / max);
            rect.set(0, height - filled, width, height);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
