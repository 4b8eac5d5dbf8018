/*
 * Tests the BelbeTor adapters, running over WeltaNiaApi, using game, answers, last(), runCashier()
 * and clickDialog() inherited from GameTest. The listener records each answer in answers as "code
 * msg", as the login JSON, or as "logout". Tests check those entries by index or through last().
 */
package com.belbetor.sdk;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.weltania.android.GameTest;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.server.CashierActivity;
import com.weltania.android.ui.BRUISocket;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class HnzaProxyTest extends GameTest {
    private HnzaProxyUser user;
    private HnzaProxyPay pay;

    /**
     * Runs before each test, so every test begins with the init answer already recorded.
     */
    @Before
    public void loadPlugin() {
        BelbeTorSDK.getInstance().init(game);
        BelbeTorSDK.getInstance().setSDKListener(new BelbeTorSDK.Listener() {
            public void onResult(int code, String msg) { answers.add(code + " " + msg); }
            public void onLoginResult(String json) { answers.add(json); }
            public void onLogout() { answers.add("logout"); }
        });
        user = new HnzaProxyUser(game);
        pay = new HnzaProxyPay(game);
    }

    @Test
    public void initAnswersSuccessOrFailure() {
        assertEquals("[1 init success.]", answers.toString());
        // Empty id and key make init fail.
        WeltaNiaApi.getInstance().onInit("", "");
        assertEquals("2 init faild.", last());
    }

    @Test
    public void loginHandsTheUidToTheFrameworkAndLogoutTakesItBack() throws Exception {
        user.login();
        // Index 0 holds the init answer and index 1 the login answer; the login JSON follows.
        assertEquals("4 login success.", answers.get(1));
        JSONObject json = new JSONObject(last());
        // The uid from the login JSON becomes the SDK user id, and logout sets it back to null.
        assertEquals(json.getString("uid"), BelbeTorSDK.getInstance().getSDKUserID());
        assertFalse(json.getString("ticket").isEmpty());
        user.logout(true);
        assertEquals("logout", last());
        assertNull(BelbeTorSDK.getInstance().getSDKUserID());
    }

    @Test
    public void loginWithoutNetworkAnswersZero() {
        // With no active network, login answers code 0 and sets no user id.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        user.login();
        assertEquals("0 The network now is unavailable", last());
        assertNull(BelbeTorSDK.getInstance().getSDKUserID());
    }

    @Test
    public void submitExtraDataNeedsLogin() {
        BelbeTorUserExtraData data = new BelbeTorUserExtraData();
        data.setRoleID("r1");
        // Before login the report is refused with code 7; after login it attaches the icon to a
        // parent.
        user.submitExtraData(data);
        assertEquals("7 The sdk has not been logged in yet.", last());
        user.login();
        user.submitExtraData(data);
        assertNotNull(BRUISocket.getInstance().getParent());
    }

    @Test
    public void payGoesThroughTheCashier() {
        BelbeTorPayParams order = new BelbeTorPayParams();
        pay.pay(order);
        assertEquals("7 The sdk has not been logged in yet.", last());
        user.login();
        // Runs the cashier unpaid, then paid. The request and result codes from runCashier are fed
        // to onActivityResult by hand, expecting cancel 33, then success 10.
        for (boolean paid : new boolean[]{false, true}) {
            CashierActivity.setPaid(paid);
            pay.pay(order);
            int[] answer = runCashier();
            BelbeTorSDK.getInstance().onActivityResult(answer[0], answer[1], null);
            assertEquals(paid ? "10 pay success." : "33 pay cancel.", last());
        }
    }

    @Test
    public void onlyConfirmedExitLeaves() {
        BelbeTorSDK.getInstance().setExitListener(() -> answers.add("exit"));
        user.exit();
        // Cancel adds no answer, so the newest entry is still the init answer.
        clickDialog(BUTTON_NEGATIVE);
        assertEquals("1 init success.", last());
        user.exit();
        clickDialog(BUTTON_POSITIVE);
        assertEquals("exit", last());
    }

    @Test
    public void supportedMethods() {
        // The user adapter supports submitExtraData but not pay, and the pay adapter supports pay.
        assertTrue(user.isSupportMethod("submitExtraData"));
        assertFalse(user.isSupportMethod("pay"));
        assertTrue(pay.isSupportMethod("pay"));
    }
}
