package com.weltania.android.server;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the WeltaNia cashier page (billing): it answers unpaid (RESULT_CANCELED) unless a
 * test's own call has set it paid (RESULT_OK), then finishes.
 */
public class CashierActivity extends Activity {
    private static boolean paid;

    // For tests only.
    public static void setPaid(boolean paid) {
        CashierActivity.paid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(paid ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
