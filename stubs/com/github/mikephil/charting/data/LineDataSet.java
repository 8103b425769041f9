// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here):
// the points of one line and how the line is drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private float lineWidth = 2f;
    private float circleRadius = 3f;
    private int circleColor = 0xFF33B5E5;
    private boolean drawCircles = true;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** Line width in dp. */
    public float getLineWidth() {
        // MPAndroidChart's default line width is 2.5, not 2.
        return lineWidth;
    }

    /** Radius of the point circles, in dp. */
    public float getCircleRadius() {
        // MPAndroidChart's default circle radius is 8, not 3.
        return circleRadius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }
}
