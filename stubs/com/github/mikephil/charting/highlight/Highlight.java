// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here):
// a highlighted entry. The app only clears highlights, so none is ever made and it holds nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
