/*
 * Prepares picked photos in three independent steps: getPictureDegree reads how far the EXIF tag
 * says to turn the picture, decodeBitmap loads it shrunk by powers of two under a pixel cap, and
 * saveBitmap writes a bitmap back to a file and can free it. The methods share no state and can be
 * called in any order.
 */
package com.talvolor.goodreadingparents.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers for preparing photos for upload: the EXIF rotation, a decode that caps the pixel
 * count, and saving to a file. getPictureDegree and getRotateDegree are one operation.
 */
public class BitmapUtils {

    /**
     * The clockwise rotation (0, 90, 180 or 270) the photo's EXIF orientation asks for; 0 when the
     * file has no such tag or cannot be read.
     */
    public static int getPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A photo without the tag reads as ORIENTATION_NORMAL, so it takes the default branch
            // along with the unreadable files.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored orientations (the flips, transpose and transverse) also land here and
                // give 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static int getRotateDegree(String path) {
        return getPictureDegree(path);
    }

    /**
     * Decodes the image at path, halving its size as often as needed so that it has at most
     * maxPixels pixels (e.g. 4000x3000 with 1024*1024 decodes at 1000x750).
     */
    public static Bitmap decodeBitmap(String path, int maxPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight and allocates no pixels, so the sample
        // size is chosen before any memory is spent.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The long cast makes the multiplication 64-bit, so two large sides cannot wrap around
        // int. Each step halves both sides: 4000x3000 against 1048576 tries 1, then 2, then stops
        // at 4.
        while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
            sampleSize *= 2;
        }
        // The same options object is reused, now for a real decode at the chosen sample size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap to file at full quality in format, replacing the file; a failed write is not
     * reported. With recycle the bitmap is recycled afterwards.
     */
    public static void saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 only matters for JPEG and WEBP; PNG is lossless and ignores it.
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException ignored) {
        } finally {
            // The close is in finally so the file handle is released even when compress or flush
            // throws.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Recycling runs after the stream is closed, whether or not the write worked; the
        // isRecycled check stops a second recycle.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
