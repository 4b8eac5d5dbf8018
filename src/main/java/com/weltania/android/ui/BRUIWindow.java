/*
 * Plain Dialog base for SDK windows, shown when the icon is tapped.
 */
package com.weltania.android.ui;

import android.app.Dialog;
import android.content.Context;

public class BRUIWindow extends Dialog {

    public BRUIWindow(Context context) {
        super(context);
    }
}
