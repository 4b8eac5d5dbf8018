/*
 * Finds the running Application by calling the hidden platform method
 * ActivityThread.currentApplication through reflection; any reflective failure becomes
 * IllegalStateException.
 */
package com.weltania.android.core;

import android.content.Context;

/**
 * The application that the SDK runs in.
 */
public class AppContext {

    public static Context get() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
