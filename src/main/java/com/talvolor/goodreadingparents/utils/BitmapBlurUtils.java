/*
 * Each of the three rounds blurs rows from pixels into buffer and then columns from buffer back
 * into pixels, so the result always ends in pixels before it is written to the bitmap. Every
 * boxBlur call overwrites its whole output array, so buffer needs no clearing.
 */
package com.talvolor.goodreadingparents.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap for use as a background. The picture is first shrunk by scale (which also
 * softens it and keeps the work small), then box-blurred with radius pixels, horizontally and
 * vertically, three times over, which comes close to a Gaussian blur. The source is left as it is.
 */
public class BitmapBlurUtils {

    public static Bitmap blur(Bitmap source, int radius, int scale) {
        // Integer division shrinks the size but never below one pixel: a 400 x 300 source with
        // scale 4 becomes 100 x 75, and a 3-pixel-wide source with scale 4 stays 1 wide.
        int width = Math.max(1, source.getWidth() / scale);
        int height = Math.max(1, source.getHeight() / scale);
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One pass of a moving-average blur along rows (horizontal) or columns, from in to out. Edge
     * pixels are repeated beyond the border.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // The window starts centred on position 0; for radius 2, positions -2 and -1 clamp to
            // 0, so the first pixel counts three times in the first sum of 5.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                // The unsigned shift keeps alpha positive, since a pixel with alpha of 128 or more
                // is a negative int.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel sum is divided by the window size, rounding down. Then the pixel
                // radius places behind leaves and the one radius + 1 ahead enters, so the sum
                // covers the window for position i + 1.
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int leaving = in[index(line, clamp(i - radius, length), width, horizontal)];
                int entering = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int index(int line, int position, int width, boolean horizontal) {
        // Rows are stored one after another, so a horizontal line steps by 1 and a vertical one
        // steps by width.
        return horizontal ? line * width + position : position * width + line;
    }

    private static int clamp(int position, int length) {
        return Math.max(0, Math.min(length - 1, position));
    }
}
