/*
 * Static helpers that read the application from AppContext, its display metrics and the main
 * Looper.
 */
package com.weltania.android.utils;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.weltania.android.core.AppContext;

public class BRUtils {

    public static void longToast(String text) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_LONG).show();
    }

    // Rounds to two decimals.
    public static float fmtFloat(Float value) {
        // For example, 3.14159 becomes 314.159, rounds to 314 and returns 3.14; a null value
        // throws NullPointerException on unboxing.
        return Math.round(value * 100f) / 100f;
    }

    // True for null and for empty text.
    public static boolean isEmpty(Object o) {
        // Other objects count as not empty, even 0 or an empty list.
        return o == null || (o instanceof CharSequence && ((CharSequence) o).length() == 0);
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    public static int dpToPx(float dp) {
        // For example, 10 dp at density 2.0 gives 20 px.
        return Math.round(dp * metrics().density);
    }

    public static int screenWidth() {
        return metrics().widthPixels;
    }

    public static int halfScreenHeight() {
        // Integer division: a height of 1921 gives 960.
        return metrics().heightPixels / 2;
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null here and so returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static DisplayMetrics metrics() {
        return AppContext.get().getResources().getDisplayMetrics();
    }
}
