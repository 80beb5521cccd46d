/*
 * Holds one process-wide SharedPreferences handle. init must run first and sets it, and putString
 * writes through it, so the dashboard views listening on that file react.
 */
package com.renvavo.niceibo.Setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes into "rtx_rebrand", the preferences that the themed dashboard views listen on. The
 * launcher activity readies it with init before any view is created.
 */
public class Prefs {
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        // Calling init again replaces the static handle.
        sharedPreferences = context.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // Until init has run the field is null and this throws. apply updates the in-memory values
        // at once, so listeners see the new value before the disk write finishes.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
