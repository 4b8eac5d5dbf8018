/*
 * Tests SdkManager through the result codes its listener records in the shared answers list, so
 * each check reads last() right after a call. Every test starts from a new manager initialized
 * with appid "10001". Tests that re-initialize with an empty appid expect error codes afterwards.
 * Pay and exit flows are completed with the GameTest helpers for the cashier page and dialog
 * buttons.
 */
package com.daldara.game.sdk;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;
import com.weltania.android.GameTest;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.server.CashierActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class SdkManagerTest extends GameTest {
    private String msg;
    /**
     * The parameter msg shadows the field, hence this.msg. Only the latest message is kept, so a
     * test parses it right after the call whose answer it wants.
     */
    private final SDKCallBackListener listener = (code, msg) -> {
        answers.add(code + "");
        this.msg = msg;
    };
    private SdkManager sdk;

    @Before
    public void initSdk() throws Exception {
        // GameTest's @Before runs first and nulls the static sdkManager field, so defaultSDK gives
        // a fresh manager for each test.
        sdk = SdkManager.defaultSDK();
        init("10001");
    }

    private void init(String appid) throws Exception {
        DaldaRaSdkSetting setting = new DaldaRaSdkSetting();
        setting.setAppid(appid);
        setting.setAppkey("weltania-demo-key");
        sdk.initSDK(game, setting, listener);
    }

    @Test
    public void initNeedsAppidAndAppkeyAndTheChannelIsSet() throws Exception {
        assertEquals("weltania", SdkManager.getChannel());
        // 101 answers the setup's init with appid 10001, and an empty appid answers 103.
        assertEquals("101", last());
        init("");
        assertEquals("103", last());
    }

    @Test
    public void loginGivesTheUserOnlyAfterInit() throws Exception {
        sdk.loginSimple(game, listener);
        assertEquals("210", last());
        assertFalse(new JSONObject(msg).getString("userId").isEmpty());
        assertFalse(new JSONObject(msg).getString("token").isEmpty());
        // After the failed init with an empty appid, login answers 211 instead of 210.
        init("");
        sdk.login(game, listener);
        assertEquals("211", last());
    }

    @Test
    public void checkAgeAnswersAtOnce() throws Exception {
        sdk.checkAge(game, listener);
        // msg is read at once, so checkAge must answer during the call, without any login.
        assertEquals("4", new JSONObject(msg).getString("ageType"));
    }

    @Test
    public void reportGameRoleNeedsLogin() throws Exception {
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleId("r1");
        sdk.reportGameRole(game, role, listener);
        assertEquals("232", last());
        sdk.login(game, listener);
        sdk.reportGameRole(game, role, listener);
        assertEquals("231", last());
    }

    @Test
    public void payGoesThroughTheCashierInCents() throws Exception {
        PayData order = new PayData();
        order.setMoney("9.9");
        sdk.pay(game, order, listener);
        assertEquals("222", last());
        sdk.login(game, listener);
        // Runs both cashier outcomes: unpaid gives RESULT_CANCELED and answer 222, and paid gives
        // RESULT_OK and 223. The price "9.9" reaches the cashier as "990" cents. peek leaves the
        // started intent queued, so runCashier can still take it.
        for (boolean paid : new boolean[]{false, true}) {
            CashierActivity.setPaid(paid);
            sdk.pay(game, order, listener);
            assertEquals("990", shadowOf(game).peekNextStartedActivityForResult().intent.getStringExtra("productPrice"));
            int[] answer = runCashier();
            // Hands the request and result codes back as the game's Activity would; data is null
            // because the stub cashier sets only a result code.
            sdk.onActivityResult(game, answer[0], answer[1], null);
            assertEquals(paid ? "223" : "222", last());
        }
    }

    @Test
    public void logoutAnswersOnceUnlessAListenerIsSet() throws Exception {
        sdk.logoutSDK(game, listener);
        assertEquals("272", last());
        sdk.login(game, listener);
        sdk.logoutSDK(game, listener);
        assertEquals("271", last());
        // A later logout from the WeltaNia side adds no answer, so the listener given to logoutSDK
        // is answered only once.
        WeltaNiaApi.getInstance().onLogout();
        assertEquals("the logoutSDK listener is cleared", "271", last());
        sdk.setOnLogoutListener((code, msg) -> answers.add("other " + code));
        sdk.login(game, listener);
        sdk.logoutSDK(game, listener);
        assertEquals("other 215", last());
        // The entry before 215 is login's 210, so once a logout listener is set, logoutSDK answers
        // only through that listener.
        assertEquals("210", answers.get(answers.size() - 2));
    }

    @Test
    public void exitGameAnswersTheChoice() {
        assertTrue(sdk.exitGame(game, 0, null, listener));
        clickDialog(BUTTON_NEGATIVE);
        assertEquals("242", last());
        sdk.exitGame(game, 0, null, listener);
        clickDialog(BUTTON_POSITIVE);
        assertEquals("241", last());
    }
}
