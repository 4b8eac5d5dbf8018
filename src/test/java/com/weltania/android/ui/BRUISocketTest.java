/*
 * Checks the floating customer-service icon over a whole session. setVisible alone does not attach
 * it; after a login and role report it sits on the game's content view. It blinks when the stub
 * server sends a message to that role and opens one chat dialog on tap. On logout it closes and
 * detaches, so the next session gets a new dialog. Each test first makes SdkManager the
 * WeltaNiaApi event listener and calls onInit.
 */
package com.weltania.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.daldara.game.sdk.SdkManager;
import com.weltania.android.GameTest;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.server.WeltaNiaServer;
import com.weltania.android.utils.BRUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class BRUISocketTest extends GameTest {
    /**
     * Role id r1 is the key WeltaNiaServer.send uses to find this role's chat connection.
     */
    private final WeltaNiaRole hero = new WeltaNiaRole().setRoleId("r1").setRoleName("Hero");
    private WeltaNiaApi api;
    private BRUISocket socket;

    @Before
    public void initSdk() {
        api = WeltaNiaApi.getInstance();
        api.setEventListener(SdkManager.defaultSDK());
        api.onInit();
        socket = BRUISocket.getInstance();
    }

    private Dialog tap() {
        socket.getIconView().performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Advances the main looper clock by 250 ms so that delayed work posted for the icon runs
     * before alpha is read.
     */
    private float alphaSoon() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return socket.getIconView().getAlpha();
    }

    @Test
    public void roleReportOpensTheChatWhoseMessagesBlinkTheIcon() {
        socket.setVisible(true);
        assertNull(socket.getParent());
        api.onLogin();
        api.onUpRole(hero);
        assertSame(game.findViewById(android.R.id.content), socket.getParent());
        FrameLayout.LayoutParams position = (FrameLayout.LayoutParams) socket.getLayoutParams();
        // The icon sits 48 dp in from the right edge, at half the screen height.
        assertEquals(BRUtils.screenWidth() - BRUtils.dpToPx(48f), position.leftMargin);
        assertEquals(BRUtils.halfScreenHeight(), position.topMargin);
        assertNotNull(((ImageView) socket.getIconView()).getDrawable());

        WeltaNiaServer.send("r1", "hello");
        assertTrue("blinking", alphaSoon() < 1f);
        Dialog chat = tap();
        assertTrue(chat.isShowing());
        assertEquals("hello", ((ListView) chat.findViewById(android.R.id.list)).getAdapter().getItem(0));
        // Opening the chat stops the blinking, and alpha is back to exactly 1.
        assertEquals(1f, alphaSoon(), 0f);
        // Opening a chat for another role while one is open reuses the same dialog.
        socket.openChat(new WeltaNiaRole().setRoleId("r2"));
        assertSame(chat, tap());

        api.onLogout();
        assertFalse(chat.isShowing());
        assertNull(socket.getParent());
        api.onLogin();
        api.onUpRole(hero);
        assertNotSame(chat, tap());
    }
}
