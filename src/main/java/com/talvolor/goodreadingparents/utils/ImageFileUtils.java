/*
 * Builds what the avatar flow hands to other apps: a time-based file suffix, a URI for a file, and
 * the camera and crop Intents. The URI from fileToUri goes into those Intents as input or output.
 * Both Intents carry read and write grants so that the camera or crop app can open it. All methods
 * are static and keep no state.
 */
package com.talvolor.goodreadingparents.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.talvolor.goodreadingparents.ParentsApplication;

import java.io.File;

/**
 * Camera and crop Intents for the avatar pickers, and the file names and URIs they use. The paired
 * names (cameraIntent/getCameraIntent, cropIntent/getCropIntent, fileToUri/getUri/getUriForFile,
 * getFileSuffix/createSuffix) are the same operations under the names the screens use.
 */
public class ImageFileUtils {

    /**
     * A new image file suffix on each call, e.g. "_1552000000000.jpg". It names the avatar files
     * and serves as the Glide signature, so a new pick or crop is never shown from the cache.
     */
    public static String getFileSuffix() {
        // Two calls in the same millisecond give the same suffix.
        return "_" + System.currentTimeMillis() + ".jpg";
    }

    public static String createSuffix() {
        return getFileSuffix();
    }

    /**
     * A URI other apps (camera, crop) can open for file: a FileProvider content URI from Android 7
     * on, where file URIs in Intents are refused, and a file URI before.
     */
    public static Uri fileToUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The application context is used here, so callers need not pass a context.
            Context context = ParentsApplication.getInstance();
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of that provider's configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getUri(File file) {
        return fileToUri(file);
    }

    public static Uri getUriForFile(File file) {
        return fileToUri(file);
    }

    /**
     * Takes a photo with the camera app, which writes it to output.
     */
    public static Intent cameraIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // With a content URI, the camera app can write to output only through these grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Intent getCameraIntent(Uri output) {
        return cameraIntent(output);
    }

    /**
     * Crops input with the system crop screen to aspectX:aspectY, scaled to outputX x outputY, and
     * writes the result as JPEG to output. The callers read the output file only, so the picture
     * is never returned in the result Intent whatever returnData says (with it, many crop screens
     * skip writing the file).
     */
    public static Intent cropIntent(int aspectX, int aspectY, int outputX, int outputY, boolean returnData, Uri input, Uri output) {
        // This action is not part of the public SDK; a device without a screen that answers it
        // throws ActivityNotFoundException when the Intent is started.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // With scale set, the crop screen may enlarge a small selection up to outputX by outputY.
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The format is sent as its enum name, "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // The crop app both reads input and writes output, so it needs both grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Intent getCropIntent(int aspectX, int aspectY, int outputX, int outputY, boolean returnData, Uri input, Uri output) {
        return cropIntent(aspectX, aspectY, outputX, outputY, returnData, input, output);
    }
}
