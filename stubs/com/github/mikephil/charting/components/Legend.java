// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here):
// the row of colour keys under a chart: one per line of a line chart, one per slice of a pie.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
