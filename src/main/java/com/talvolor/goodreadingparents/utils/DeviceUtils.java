/*
 * Reads build and device facts: the debuggable flag, the model, the version name, and a key for
 * this installation. getDeviceKey creates the key lazily and stores it through SharedPrefs, so the
 * first call on a fresh install decides the value that every later call returns.
 */
package com.talvolor.goodreadingparents.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.talvolor.goodreadingparents.ParentsApplication;

import java.util.UUID;

/**
 * Facts about this device and build. The device key identifies this installation to the server:
 * a random id made on first use and kept in the "device" prefs, so every call (and every name:
 * getDeviceKey, getDeviceId, getDeviceInfo) returns the same value.
 */
public class DeviceUtils {

    private static final String KEY_DEVICE_KEY = "deviceKey";

    /**
     * True for a debuggable build of the app.
     */
    public static boolean isDebug() {
        // Tests one bit of the ApplicationInfo flags, read from the running ParentsApplication
        // instance.
        return (ParentsApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getDeviceKey(Context context) {
        SharedPrefs prefs = SharedPrefs.getInstance("device");
        String key = prefs.getString(KEY_DEVICE_KEY);
        // Only a missing or empty stored key leads to a new one.
        if (StringUtils.isEmpty(key)) {
            key = UUID.randomUUID().toString();
            // Written at once, so a second call right after already reads the same key.
            prefs.putStringWithMode(KEY_DEVICE_KEY, key, true);
        }
        return key;
    }

    public static String getDeviceId(Context context) {
        return getDeviceKey(context);
    }

    public static String getDeviceInfo(Context context) {
        return getDeviceKey(context);
    }

    public static String getModel() {
        // Build.MODEL is the end-user name of the device model.
        return Build.MODEL;
    }

    /**
     * The app's versionName from the manifest, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
