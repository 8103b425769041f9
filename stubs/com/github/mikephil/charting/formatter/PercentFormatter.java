// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here):
// writes a value with one decimal and a percent sign, e.g. 60 -> "60.0 %" (used with
// PieChart.setUsePercentValues(true), which hands it each slice's share of 100).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PercentFormatter implements IValueFormatter {

    /**
     * US symbols and no grouping here; MPAndroidChart uses the default locale and groups
     * thousands.
     */
    private final DecimalFormat format = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return format.format(value) + " %";
    }
}
