// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here):
// the base of the chart views. A chart holds the data it is given and draws it plainly; with no
// data (or no entries) it writes the no-data text. animateXY grows the drawing in over the
// given milliseconds.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private static final String NO_DATA_TEXT = "No chart data available.";
    /** How much of the drawing is shown along x and y, from 0 to 1 while animating. */
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return description;
    }

    /** The app only clears highlights (null): no entry is ever highlighted. */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhases(durationMillisX, durationMillisY);
    }

    private void animatePhases(int durationX, int durationY) {
        if (durationX > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(durationX);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phaseX = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            phaseX = 0f;
            animator.start();
        }
        if (durationY > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(durationY);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phaseY = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            phaseY = 0f;
            animator.start();
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data that has no entries also gets the no-data text here. MPAndroidChart writes that
        // text only when the data is null; otherwise it draws the empty chart.
        if (mData == null || mData.getEntryCount() == 0) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawChart(canvas);
        if (description.isEnabled() && description.getText() != null && description.getText().length() > 0) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(4),
                    getHeight() - getPaddingBottom() - dp(4), textPaint);
        }
    }

    /** Draws the data; called only when there is at least one entry. */
    protected abstract void drawChart(Canvas canvas);

    /**
     * Writes the legend keys (a colour square and a label each) in a row along the bottom and
     * returns the height it took, 0 when the legend is off.
     */
    protected float drawLegend(Canvas canvas, String[] labels, int[] colors) {
        if (!legend.isEnabled() || labels.length == 0) {
            return 0f;
        }
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float square = dp(8);
        float gap = dp(6);
        float bottom = getHeight() - getPaddingBottom() - dp(4);
        float x = getPaddingLeft() + dp(4);
        Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i] == null ? "" : labels[i];
            keyPaint.setColor(colors[i]);
            float centerY = bottom - lineHeight / 2f;
            canvas.drawRect(x, centerY - square / 2f, x + square, centerY + square / 2f, keyPaint);
            x += square + gap / 2f;
            canvas.drawText(label, x, bottom - metrics.descent, textPaint);
            x += textPaint.measureText(label) + gap * 2;
        }
        return lineHeight + dp(8);
    }
}
