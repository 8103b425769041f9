/*
 * Wraps SharedPreferences with one cached wrapper per file name. getInstance opens a private
 * preferences file through the application context on first use, then returns the same wrapper
 * afterwards. Writes go through putStringWithMode, which either applies asynchronously or commits
 * synchronously. Reads return a default when the key is absent.
 */
package com.talvolor.goodreadingparents.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;

import com.talvolor.goodreadingparents.ParentsApplication;

@SuppressLint("ApplySharedPref")
public final class SharedPrefs {
    /**
     * Cache keyed by preferences file name. Entries are never removed.
     */
    private static SimpleArrayMap<String, SharedPrefs> instances = new SimpleArrayMap<>();
    private SharedPreferences preferences;

    public static SharedPrefs getInstance(String spName) {
        // Null, empty or all-whitespace names, such as "  ", fall back to the "spUtils" file.
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        SharedPrefs sp = instances.get(spName);
        if (sp == null) {
            sp = new SharedPrefs(spName);
            instances.put(spName, sp);
        }
        return sp;
    }

    private SharedPrefs(String spName) {
        preferences = ParentsApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putString(@NonNull String key, @NonNull String value) {
        putStringWithMode(key, value, false);
    }

    /**
     * True writes synchronously with commit(); false queues apply(), which is what putString
     * always uses.
     */
    public void putStringWithMode(@NonNull String key, @NonNull String value, boolean isCommit) {
        if (isCommit) {
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public String getString(@NonNull String key) {
        // A missing key reads as an empty string, not null.
        return getStringWithDefault(key, "");
    }

    public String getStringWithDefault(@NonNull String key, @NonNull String defaultValue) {
        return preferences.getString(key, defaultValue);
    }


    /**
     * Null counts as blank. The loop returns false at the first character that is not whitespace.
     */
    private static boolean isBlank(String str) {
        if (str == null) return true;
        for (int i = 0, len = str.length(); i < len; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) return false;
        }
        return true;
    }
}
