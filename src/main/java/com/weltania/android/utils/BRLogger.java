/*
 * Android Log wrappers that all use the tag WeltaNia.
 */
package com.weltania.android.utils;

import android.util.Log;

public class BRLogger {
    private static final String TAG = "WeltaNia";

    public static void d(String format, Object... args) {
        // The text goes through String.format, so a stray % with no matching argument throws.
        Log.d(TAG, String.format(format, args));
    }

    public static void w(Throwable throwable, String msg) {
        Log.w(TAG, msg, throwable);
    }

    public static void w(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
