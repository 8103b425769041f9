/*
 * Measures and empties the app's cache directories by walking them recursively: getFolderSize adds
 * up file lengths, and deleteContents removes children bottom-up. Both public methods touch the
 * external cache only while external storage reports MEDIA_MOUNTED. formatSize turns the byte
 * total into KB, MB or GB text.
 */
package com.talvolor.goodreadingparents.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the internal cache directory plus, when external storage is mounted, the
 * external one. Glide's disk cache lives in the internal one.
 */
public class CacheUtils {

    /**
     * The size of both caches as text, e.g. "0KB", "512.00KB", "3.25MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize then counts 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Deletes everything inside both caches; the cache directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder that cannot be read, which then counts as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first so that a folder is empty by the time its own delete
                // runs; delete fails on a non-empty folder.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        double kiloBytes = size / 1024d;
        // Anything under 1024 bytes shows as "0KB" rather than as a fraction.
        if (kiloBytes < 1) {
            return "0KB";
        }
        // For example, 1536 bytes is 1.5 KB, which gives "1.50KB"; the decimal mark follows the
        // default locale.
        if (kiloBytes < 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", kiloBytes);
        }
        // For example, 3407872 bytes is 3328 KB, which is 3.25 MB.
        double megaBytes = kiloBytes / 1024d;
        if (megaBytes < 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", megaBytes);
        }
        return String.format(Locale.getDefault(), "%.2fGB", megaBytes / 1024d);
    }
}
