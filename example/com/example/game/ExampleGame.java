/*
 * Runs one Robolectric game session twice and prints each answer without asserting anything. The
 * first pass goes through the BelbeTor adapters HnzaProxyUser and HnzaProxyPay. The second goes
 * through SdkManager. GameActivity loads the plug-in in onCreate and passes every activity result
 * to both BelbeTorSDK and SdkManager. Each pass logs in, reports role r1, pays, lets
 * payAtTheCashier deliver the cashier's result, logs out and confirms the exit dialog. Role
 * reporting and payment come after login, and payAtTheCashier runs right after a pay call has
 * started the cashier.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.BelbeTorUserExtraData;
import com.belbetor.sdk.HnzaProxyPay;
import com.belbetor.sdk.HnzaProxyUser;
import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.SDKCallBackListener;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;
import com.weltania.android.server.CashierActivity;
import com.weltania.android.ui.BRUISocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A game on the SDK, through the BelbeTor plug-in, then through DaldaRa's SdkManager:
 * mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    // Loads the BelbeTor plug-in and hands activity results to both adapters.
    public static class GameActivity extends Activity {
        /**
         * Set in onCreate, so both stay null until the activity is created; play() reads them
         * after setup().
         */
        HnzaProxyUser user;
        HnzaProxyPay pay;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            BelbeTorSDK.getInstance().init(this);
            BelbeTorSDK.getInstance().setSDKListener(new BelbeTorSDK.Listener() {
                public void onResult(int code, String msg) { print("BelbeTor onResult " + code + " " + msg); }
                public void onLoginResult(String json) { print("BelbeTor onLoginResult " + json); }
                public void onLogout() { print("BelbeTor onLogout"); }
            });
            BelbeTorSDK.getInstance().setExitListener(() -> print("BelbeTor onGameExit"));
            user = new HnzaProxyUser(this);
            pay = new HnzaProxyPay(this);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Every result reaches both SDKs; nothing here filters by request code.
            BelbeTorSDK.getInstance().onActivityResult(requestCode, resultCode, data);
            SdkManager.defaultSDK().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private static void print(String line) {
        System.out.println(line);
    }

    // Android's part: the cashier page that the SDK started answers the game.
    private static void payAtTheCashier(Activity game) {
        // Peeks at the next intent started for a result without consuming it; if no pay call
        // started the cashier, this is null and the next line throws.
        IntentForResult started = shadowOf(game).peekNextStartedActivityForResult();
        // Only create() runs on the cashier, so the result code read below is whatever the cashier
        // set by then.
        Activity cashier = Robolectric.buildActivity(CashierActivity.class, started.intent).create().get();
        // receiveResult looks up the request code of the original intent and calls
        // GameActivity.onActivityResult with it; no result data is passed.
        shadowOf(game).receiveResult(started.intent, shadowOf(cashier).getResultCode(), null);
    }

    private static void confirmExit() {
        // Clicks the positive Exit button of the newest dialog; AlertDialog delivers the click
        // through a handler message, so idling the main looper is needed to run the listener.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        // setup() drives create through resume, so the game is the resumed Activity that pay, exit
        // and the floating icon need.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.user.login();
        BelbeTorUserExtraData role = new BelbeTorUserExtraData();
        role.setRoleID("r1");
        game.user.submitExtraData(role);
        // A non-null parent means the role report attached the icon to the game's view tree.
        print("BelbeTor icon shown: " + (BRUISocket.getInstance().getParent() != null));
        BelbeTorPayParams order = new BelbeTorPayParams();
        order.setPrice(600);
        game.pay.pay(order);
        payAtTheCashier(game);
        game.user.logout(true);
        game.user.exit();
        confirmExit();

        // One listener serves every SdkManager call below.
        SDKCallBackListener answer = (code, msg) -> print("DaldaRa callBack " + code + " " + msg);
        SdkManager sdk = SdkManager.defaultSDK();
        print("DaldaRa channel " + SdkManager.getChannel());
        DaldaRaSdkSetting setting = new DaldaRaSdkSetting();
        setting.setAppid("10001");
        setting.setAppkey("weltania-demo-key");
        sdk.initSDK(game, setting, answer);
        sdk.login(game, answer);
        sdk.checkAge(game, answer);
        GameRoleInfo info = new GameRoleInfo();
        info.setRoleId("r1");
        sdk.reportGameRole(game, info, answer);
        PayData payData = new PayData();
        payData.setMoney("9.9");
        sdk.pay(game, payData, answer);
        // Delivers the cashier result for sdk.pay the same way as for the first pass.
        payAtTheCashier(game);
        sdk.logoutSDK(game, answer);
        sdk.exitGame(game, 0, null, answer);
        confirmExit();
    }
}
