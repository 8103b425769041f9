// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here):
// ready-made colour lists for data sets. The colours are this stand-in's own choice.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] LIBERTY_COLORS = {
            0xFFB3DDD1, 0xFF86C1B9, 0xFF5C9EAD, 0xFF3E7C8C, 0xFF24586B};
    public static final int[] JOYFUL_COLORS = {
            0xFFFF6F59, 0xFFFFB347, 0xFFFFE066, 0xFF7BD389, 0xFF4FB0C6};
    public static final int[] PASTEL_COLORS = {
            0xFFC9B6E4, 0xFFF6C6EA, 0xFFFDE2B4, 0xFFBFE3C0, 0xFFB4D4F1};
    public static final int[] COLORFUL_COLORS = {
            0xFFD7263D, 0xFFF46036, 0xFF2E294E, 0xFF1B998B, 0xFFC5D86D};
    public static final int[] VORDIPLOM_COLORS = {
            0xFFE8F5A3, 0xFFA3E8C9, 0xFFA3C9E8, 0xFFE8A3C9, 0xFFF5D0A3};

    /** The platform's holo blue (android.R.color.holo_blue_light). */
    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}
