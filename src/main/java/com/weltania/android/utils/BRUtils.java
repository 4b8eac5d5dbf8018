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
        return Math.round(value * 100f) / 100f;
    }

    // True for null and for empty text.
    public static boolean isEmpty(Object o) {
        return o == null || (o instanceof CharSequence && ((CharSequence) o).length() == 0);
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    // dp to px.
    public static int a(float dp) {
        return Math.round(dp * metrics().density);
    }

    // The screen width in px.
    public static int c() {
        return metrics().widthPixels;
    }

    // Half the screen height in px.
    public static int d() {
        return metrics().heightPixels / 2;
    }

    // True on the main thread.
    public static boolean t() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static DisplayMetrics metrics() {
        return AppContext.get().getResources().getDisplayMetrics();
    }
}
