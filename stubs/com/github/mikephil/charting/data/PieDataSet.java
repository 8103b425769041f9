// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here):
// the slices of a pie and how they and their value labels are drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    /** Where a slice's value is written: inside the slice, or outside at the end of a line. */
    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private float sliceSpace = 0f;
    private float selectionShift = 10f;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    /**
     * These three defaults differ from MPAndroidChart's 75, 0.3 and 0.4.
     */
    private float valueLinePart1OffsetPercentage = 100f;
    private float valueLinePart1Length = 0.2f;
    private float valueLinePart2Length = 0.3f;
    private int valueLineColor = 0xFF000000;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float spaceDp) {
        // Stored as given; MPAndroidChart clamps the gap to 0 to 20 dp and stores it in pixels.
        this.sliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far a highlighted slice moves out, in dp. */
    public void setSelectionShift(float shift) {
        // Stored in dp; MPAndroidChart converts it to pixels and defaults to 18, not 10.
        this.selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setYValuePosition(ValuePosition position) {
        this.yValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    /** Where the value line starts, in percent of the radius. */
    public void setValueLinePart1OffsetPercentage(float percentage) {
        this.valueLinePart1OffsetPercentage = percentage;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    /** Length of the value line's outward part, as a fraction of the radius. */
    public void setValueLinePart1Length(float length) {
        this.valueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    /** Length of the value line's sideways part, as a fraction of the radius. */
    public void setValueLinePart2Length(float length) {
        this.valueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setValueLineColor(int color) {
        this.valueLineColor = color;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }
}
