package com.belbetor.sdk.log;

/**
 * Stand-in for the BelbeTor framework's log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
