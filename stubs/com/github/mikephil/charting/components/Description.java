// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here):
// a text written in the chart's bottom right corner (none while the text is empty).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * MPAndroidChart starts with the text "Description Label" instead.
     */
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
