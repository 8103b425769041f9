// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here):
// a part of a chart (description, legend, axis) that can be turned off and has a text style.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Text size in dp. */
    public float getTextSize() {
        // A dp value here; MPAndroidChart stores and returns the text size in pixels.
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
