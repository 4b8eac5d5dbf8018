/*
 * Entry point for init, login, logout, role report, pay and exit, working on the settings, resumed
 * Activity and user held by SdkCore. Each answering call invokes the listener without a null
 * check, so setEventListener has to come first. onInit sets the flag that onLogin requires, and
 * logout, role report and pay require the user that login stores. Pay is split in two: onPay keeps
 * the order and starts CashierActivity, and onActivityResult, fed by the game, answers it.
 */
package com.weltania.android.core;

import static com.weltania.android.bean.WeltaNiaState.Code.cancel;
import static com.weltania.android.bean.WeltaNiaState.Code.fail;
import static com.weltania.android.bean.WeltaNiaState.Code.success;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.event.BREventListener;
import com.weltania.android.server.CashierActivity;
import com.weltania.android.server.WeltaNiaServer;
import com.weltania.android.ui.BRUISocket;
import com.weltania.android.utils.BRHashMap;
import com.weltania.android.utils.BRUtils;

/**
 * The WeltaNia SDK. Each call answers through the BREventListener.
 */
public class WeltaNiaApi {
    /**
     * Marks cashier results so onActivityResult ignores every other request.
     */
    private static final int PAY_REQUEST = 0x5750;
    private static final String NOT_LOGGED_IN = "not logged in";
    private static WeltaNiaApi instance;
    private BREventListener listener;
    private boolean initialized;
    /**
     * Pending order; null when no cashier result is awaited.
     */
    private WeltaNiaPay order;

    public static synchronized WeltaNiaApi getInstance() {
        if (instance == null) {
            instance = new WeltaNiaApi();
        }
        return instance;
    }

    private SdkCore getSdkCore() {
        return SdkCore.getInstance();
    }

    public void setEventListener(BREventListener listener) {
        this.listener = listener;
    }

    public void onInit() {
        BRHashMap sdk = getSdkCore().getSdkData().sdk;
        // A key missing from weltania.json gives null, so init fails. A non-text value, such as a
        // JSON number, fails the String cast.
        onInit((String) sdk.get("appId"), (String) sdk.get("appKey"));
    }

    public void onInit(String appid, String appkey) {
        BRHashMap sdk = getSdkCore().getSdkData().sdk;
        // Stored even when empty, replacing any values loaded from the file.
        sdk.put("appId", appid);
        sdk.put("appKey", appkey);
        // The protocol answer is always success and always precedes the init answer.
        listener.onProtocolEnd(new WeltaNiaState(success, "protocol accepted"));
        // Both must be non-empty: ("10001", "") sets false and answers fail.
        initialized = BRUtils.isNotEmpty(appid) && BRUtils.isNotEmpty(appkey);
        listener.onInitFinished(initialized ? new WeltaNiaState(success, "init success")
                : new WeltaNiaState(fail, "appId and appKey are required"));
    }

    public void onLogin() {
        if (!initialized) {
            listener.onLoginFinished(new WeltaNiaState(fail, "not initialized"), null);
            return;
        }
        WeltaNiaUser user = WeltaNiaServer.login();
        // Stored before answering, so the listener already sees isLoggedIn true.
        getSdkCore().setUser(user);
        listener.onLoginFinished(new WeltaNiaState(success, "login success"), user);
    }

    public void onLogout() {
        if (!getSdkCore().isLoggedIn()) {
            listener.onLogoutFinished(new WeltaNiaState(fail, NOT_LOGGED_IN));
            return;
        }
        getSdkCore().setUser(null);
        BRUISocket.getInstance().close();
        BRUISocket.getInstance().setVisible(false);
        listener.onLogoutFinished(new WeltaNiaState(success, "logout success"));
    }

    public void onUpRole(WeltaNiaRole role) {
        if (!getSdkCore().isLoggedIn()) {
            listener.onUpRoleFinished(new WeltaNiaState(fail, NOT_LOGGED_IN), role);
            return;
        }
        // Answers before the chat opens and the icon is shown.
        listener.onUpRoleFinished(new WeltaNiaState(success, "role reported"), role);
        BRUISocket.getInstance().openChat(role);
        BRUISocket.getInstance().setVisible(true);
    }

    // The cashier page answers through onActivityResult.
    public void onPay(WeltaNiaPay pay) {
        Activity activity = getSdkCore().getActivity();
        // Needs both a user and a resumed Activity to host the cashier.
        if (!getSdkCore().isLoggedIn() || activity == null) {
            listener.onPayFinished(new WeltaNiaState(fail, "pay unavailable"), pay);
            return;
        }
        // Only one order is held. A second onPay before the result replaces it, and the result
        // then answers with the second.
        order = pay;
        activity.startActivityForResult(new Intent(activity, CashierActivity.class)
                .putExtra("productPrice", pay.getProductPrice()), PAY_REQUEST);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PAY_REQUEST && order != null) {
            WeltaNiaPay pay = order;
            // Cleared before answering, so a repeated result for the same request is ignored.
            order = null;
            // RESULT_OK means success; any other code, RESULT_CANCELED included, means cancel.
            listener.onPayFinished(resultCode == Activity.RESULT_OK ? new WeltaNiaState(success, "pay success")
                    : new WeltaNiaState(cancel, "pay cancel"), pay);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The SDK asks for no permission.
    }

    public void onExit() {
        // Shown over the resumed Activity. setCancelable(false) stops back and outside taps from
        // dismissing it, so one of the two buttons always gives the answer.
        new AlertDialog.Builder(getSdkCore().getActivity())
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> listener.onExitFinished(new WeltaNiaState(success, "exit")))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExitFinished(new WeltaNiaState(cancel, "exit cancel")))
                .show();
    }
}
