// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here):
// a pie of the data set's slices (drawn with Canvas.drawArc in the data set's colours, separated
// by its slice space, with room for its selection shift) around a hole with the
// centre text. Each slice's value (its share of 100 when percent values are on) is written by the
// value formatter inside the slice or outside at the end of a value line; its label is written
// inside. The legend lists the slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.Locale;

public class PieChart extends Chart<PieData> {

    /** Radius of the hole, in percent of the pie's radius. */
    private static final float HOLE_RADIUS_PERCENT = 50f;
    /** Start of the first slice: straight up. */
    private static final float ROTATION_ANGLE = 270f;

    private boolean usePercentValues;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When on, each slice's value is written as its share of 100 rather than as given. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Size of the centre text, in dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        int count = set.getEntryCount();
        String[] labels = new String[count];
        int[] colors = new int[count];
        float total = 0f;
        for (int i = 0; i < count; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            labels[i] = entry.getLabel();
            colors[i] = set.getColor(i);
            total += Math.abs(entry.getValue());
        }
        float legendHeight = drawLegend(canvas, labels, colors);

        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight;
        float centerX = left + width / 2f;
        float centerY = top + height / 2f;
        float shift = dp(set.getSelectionShift());
        // Outside values need room for their lines and texts around the pie.
        float margin = shift + (outside ? Math.min(width, height) * 0.2f : 0f);
        float radius = Math.min(width, height) / 2f - margin;
        if (radius <= 0f || total <= 0f) {
            return;
        }
        float holeRadius = radius * HOLE_RADIUS_PERCENT / 100f;
        float gapAngle = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);

        textPaint.setTextSize(dp(set.getValueTextSize()));
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
        linePaint.setColor(set.getValueLineColor());
        IValueFormatter formatter = set.getValueFormatter();

        // The start angle is fixed here. The library's PieChart can be turned with
        // setRotationAngle or by dragging it.
        float angle = ROTATION_ANGLE;
        for (int i = 0; i < count; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f * phaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            float cx = centerX;
            float cy = centerY;
            slicePaint.setColor(colors[i]);
            float drawnSweep = sweep - (count > 1 ? gapAngle : 0f);
            if (drawnSweep > 0f) {
                canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius),
                        angle + (count > 1 ? gapAngle / 2f : 0f), drawnSweep, true, slicePaint);
            }

            float inner = (radius + holeRadius) / 2f;
            float labelX = cx + (float) (Math.cos(middle) * inner);
            float labelY = cy + (float) (Math.sin(middle) * inner);
            if (entry.getLabel() != null && entry.getLabel().length() > 0) {
                textPaint.setColor(Color.WHITE);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Inside a slice the label is written above the value here. The library writes the
                // value first and the entry label one line below it.
                canvas.drawText(entry.getLabel(), labelX,
                        outside ? labelY : labelY - textPaint.getTextSize() / 2f, textPaint);
            }
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                String text = formatter != null ? formatter.getFormattedValue(value, entry, 0)
                        : String.format(Locale.US, "%.1f", value);
                textPaint.setColor(set.getValueTextColor());
                if (outside) {
                    double cos = Math.cos(middle);
                    double sin = Math.sin(middle);
                    float startRadius = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float bendRadius = radius * (1f + set.getValueLinePart1Length());
                    float x1 = cx + (float) (cos * startRadius);
                    float y1 = cy + (float) (sin * startRadius);
                    float x2 = cx + (float) (cos * bendRadius);
                    float y2 = cy + (float) (sin * bendRadius);
                    float direction = cos >= 0 ? 1f : -1f;
                    float x3 = x2 + direction * radius * set.getValueLinePart2Length();
                    canvas.drawLine(x1, y1, x2, y2, linePaint);
                    canvas.drawLine(x2, y2, x3, y2, linePaint);
                    textPaint.setTextAlign(direction > 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, x3 + direction * dp(2), y2 + textPaint.getTextSize() / 3f, textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, labelX, labelY + textPaint.getTextSize(), textPaint);
                }
            }
            angle += sweep;
        }

        // Only the solid white hole is drawn. The library's PieChart also draws a half-transparent
        // ring around the hole by default, out to 55% of the radius.
        slicePaint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, holeRadius, slicePaint);
        drawCenterText(canvas, centerX, centerY);
    }

    /** The centre text keeps its spans (sizes, styles); it breaks only at its own line ends. */
    private void drawCenterText(Canvas canvas, float centerX, float centerY) {
        if (centerText.length() == 0) {
            return;
        }
        centerPaint.setColor(centerTextColor);
        centerPaint.setTextSize(dp(centerTextSize));
        // The text box is as wide as the text itself, so it can run past the hole. The library
        // wraps the centre text to fit inside the hole.
        int layoutWidth = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(centerText, centerPaint)));
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= 23) {
            layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), centerPaint, layoutWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        } else {
            layout = new StaticLayout(centerText, centerPaint, layoutWidth,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        }
        canvas.save();
        canvas.translate(centerX - layoutWidth / 2f, centerY - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
