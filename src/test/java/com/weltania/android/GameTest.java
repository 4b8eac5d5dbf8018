/*
 * Gives each Robolectric test a clean SDK. Before each test it clears the static singletons by
 * reflection, resets the stub cashier to unpaid, creates the SdkCore singleton and builds a plain
 * Activity through setup(). Subclass @Before methods run after this one, so they see the reset
 * state. They then record answers in the list and drive the cashier page and alert dialogs with
 * the helpers.
 */
package com.weltania.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.HnzaProxySDK;
import com.daldara.game.sdk.SdkManager;
import com.weltania.android.core.SdkCore;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.server.CashierActivity;
import com.weltania.android.ui.BRUISocket;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * New SDK singletons (Robolectric keeps static fields) and a resumed game Activity for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * This is a new list for each test, since JUnit builds a new test object for each test method.
     */
    protected final List<String> answers = new ArrayList<>();
    protected Activity game;

    @Before
    public void startGame() throws Exception {
        Constructor<BRUISocket> socket = BRUISocket.class.getDeclaredConstructor();
        socket.setAccessible(true);
        // Each row names a class, its static field and the value to store there. Five classes get
        // null, and BRUISocket gets a new object from its declared no-arg constructor, which
        // setAccessible made callable.
        Object[][] singletons = {{SdkCore.class, "instance", null}, {WeltaNiaApi.class, "instance", null},
                {HnzaProxySDK.class, "instance", null}, {BelbeTorSDK.class, "instance", null},
                {SdkManager.class, "sdkManager", null}, {BRUISocket.class, "instance", socket.newInstance()}};
        for (Object[] singleton : singletons) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            // The receiver is null because the fields are static.
            field.set(null, singleton[2]);
        }
        CashierActivity.setPaid(false);
        SdkCore.getInstance();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Throws IndexOutOfBoundsException when no answer has been recorded yet.
     */
    protected String last() {
        return answers.get(answers.size() - 1);
    }

    // Runs the cashier page that the SDK started; returns its request code and answer.
    protected int[] runCashier() {
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        Activity cashier = Robolectric.buildActivity(CashierActivity.class, started.intent).create().get();
        return new int[]{started.requestCode, shadowOf(cashier).getResultCode()};
    }

    protected static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // An AlertDialog button's listener runs from a message posted to the main looper. Idling
        // delivers that message before the caller checks answers.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
