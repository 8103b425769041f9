// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here):
// the lines of the data sets as polylines (Canvas.drawLines, in each data set's colour, with
// circles on the points) over a grid. The x axis writes a label at each step of its granularity
// (its value formatter's text, or the number), the enabled y axes write evenly spaced values.
// The range comes from the data. The legend lists the data sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.Locale;

public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    /**
     * Neither y axis has a getter here, unlike the library's getAxisLeft and getAxisRight, so the
     * app cannot change either axis from its initial state.
     */
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        int setCount = mData.getDataSetCount();
        String[] labels = new String[setCount];
        int[] colors = new int[setCount];
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (int s = 0; s < setCount; s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            labels[s] = set.getLabel();
            colors[s] = set.getColor();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (xMax <= xMin) xMax = xMin + 1f;
        if (yMax <= yMin) yMax = yMin + 1f;

        float legendHeight = drawLegend(canvas, labels, colors);
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float yLabelWidth = Math.max(textPaint.measureText(axisLabel(axisLeft, yMin)),
                textPaint.measureText(axisLabel(axisLeft, yMax))) + dp(6);

        float left = getPaddingLeft() + (axisLeft.isEnabled() ? yLabelWidth : dp(8));
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? yLabelWidth : dp(8));
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xLabelSpace = xAxis.isEnabled() ? textHeight + dp(4) : 0f;
        float top = getPaddingTop() + dp(8) + (xOnTop ? xLabelSpace : 0f);
        float bottom = getHeight() - getPaddingBottom() - legendHeight - dp(4) - (xOnTop ? 0f : xLabelSpace);
        if (right <= left || bottom <= top) {
            return;
        }
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        Paint gridPaint = new Paint();
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1f);

        // y labels and horizontal grid lines, evenly spaced
        int yLabels = Math.max(2, axisLeft.getLabelCount());
        for (int i = 0; i < yLabels; i++) {
            // Labels divide the exact data range evenly. The library's y axes leave 10% space
            // above and below the data by default and round their labels to tidy steps.
            float value = yMin + (yMax - yMin) * i / (yLabels - 1);
            float y = bottom - (value - yMin) * yScale;
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, gridPaint);
            }
            if (axisLeft.isEnabled()) {
                textPaint.setColor(axisLeft.getTextColor());
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLabel(axisLeft, value), left - dp(3), y + textHeight / 3f, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setColor(axisRight.getTextColor());
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisLabel(axisRight, value), right + dp(3), y + textHeight / 3f, textPaint);
            }
        }

        // x labels and vertical grid lines, one per granularity step
        float step = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
        int steps = (int) Math.floor((xMax - xMin) / step);
        int every = Math.max(1, (int) Math.ceil((steps + 1) / (float) Math.max(1, xAxis.getLabelCount())));
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= steps; i += every) {
            float value = xMin + i * step;
            float x = left + (value - xMin) * xScale;
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
            if (xAxis.isEnabled()) {
                float y = xOnTop ? top - dp(4) : bottom + textHeight;
                canvas.drawText(axisLabel(xAxis, value), x, y, textPaint);
            }
        }

        for (int s = 0; s < setCount; s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            float[] points = new float[shown * 2];
            for (int i = 0; i < shown; i++) {
                Entry entry = set.getEntryForIndex(i);
                points[i * 2] = left + (entry.getX() - xMin) * xScale;
                // phaseY grows each line up from the plot's bottom edge, which is the lowest y in
                // the data. The library multiplies the y values themselves by phaseY, so its lines
                // grow from 0 instead.
                points[i * 2 + 1] = bottom - (entry.getY() - yMin) * yScale * phaseY;
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            if (shown > 1) {
                float[] segments = new float[(shown - 1) * 4];
                for (int i = 0; i < shown - 1; i++) {
                    segments[i * 4] = points[i * 2];
                    segments[i * 4 + 1] = points[i * 2 + 1];
                    segments[i * 4 + 2] = points[i * 2 + 2];
                    segments[i * 4 + 3] = points[i * 2 + 3];
                }
                canvas.drawLines(segments, linePaint);
            }
            if (set.isDrawCirclesEnabled()) {
                // Circles are filled solid here; the library's LineDataSet draws a hole in each
                // circle by default.
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(set.getCircleColor());
                for (int i = 0; i < shown; i++) {
                    canvas.drawCircle(points[i * 2], points[i * 2 + 1], dp(set.getCircleRadius()), linePaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                IValueFormatter formatter = set.getValueFormatter();
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < shown; i++) {
                    Entry entry = set.getEntryForIndex(i);
                    String text = formatter != null ? formatter.getFormattedValue(entry.getY(), entry, s)
                            : String.format(Locale.US, "%.1f", entry.getY());
                    canvas.drawText(text, points[i * 2], points[i * 2 + 1] - dp(5), textPaint);
                }
            }
        }
    }

    private static String axisLabel(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        return value == Math.round(value) ? String.valueOf(Math.round(value))
                : String.format(Locale.US, "%.1f", value);
    }
}
