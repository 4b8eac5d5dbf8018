/*
 * Singleton floating customer-service icon that owns an optional chat window. openChat creates the
 * chat only on the main thread, only after login and only when none exists, and setVisible refuses
 * to show the icon without a chat. Each incoming value counts as a message and starts the icon
 * blinking. When the base class asks for the window, blinking stops and the chat is returned, and
 * close disconnects and drops it.
 */
package com.weltania.android.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.weltania.android.R;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.data.BRMessage;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.utils.BRUtils;
import com.weltania.android.widget.BRFloating;

public class BRUISocket extends BRUIBase implements BRValueListener {

    /**
     * Built eagerly from AppContext.get() when the class loads, so that context must already be
     * available on first use.
     */
    private static BRUISocket instance = new BRUISocket();

    private final ObjectAnimator animator;
    private BRUIChat chat;

    public static BRUISocket getInstance() {
        return instance;
    }

    private BRUISocket() {
        this(com.weltania.android.core.AppContext.get());
    }

    public BRUISocket(Context context) {
        this(context, null);
    }

    public BRUISocket(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BRUISocket(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The animator is created after the super constructor because it targets the icon view the
        // base class provides.
        animator = createAnimator();
        setDraggable(false);
        setAnimated(false);
        setAnchor(0);
        setScale(1.0F);
    }

    // Blinks the icon until the chat window is opened
    private ObjectAnimator createAnimator() {
        // Alpha fades from 0 to 1 and back over 500 ms each way and repeats until cancelled in
        // getWindow.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getIconView(), "alpha", 0, 1);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setDuration(500);
        return animator;
    }

    @Override
    public synchronized void setVisible(boolean visible) {
        // A request to show is ignored while no chat exists.
        super.setVisible(visible && BRUtils.isNotEmpty(chat));
    }

    @Override
    protected BRFloating createFloating(Context context) {
        BRFloating floating = super.createFloating(context);
        floating.setIcon(context.getDrawable(R.drawable.weltania_customer_service));
        floating.showDot(false);
        return floating;
    }

    @Override
    protected int[] getDefaultPosition() {
        // The icon sits 48 dp from the right edge at half screen height. On a 1080 px wide screen
        // with density 3, that is x = 1080 - 144 = 936.
        return new int[]{BRUtils.screenWidth() - BRUtils.dpToPx(48f), BRUtils.halfScreenHeight()};
    }

    public void close() {
        if (BRUtils.isNotEmpty(chat)) {
            // The connection is closed before the window is dismissed. Nulling the field lets a
            // later openChat create a fresh chat.
            chat.disconnect();
            chat.dismiss();
            chat = null;
        }
    }

    public void openChat(WeltaNiaRole role){
        // If any condition fails, nothing happens. A second open while a chat exists is ignored.
        if (BRUtils.isMainThread() && com.weltania.android.core.SdkCore.getInstance().isLoggedIn() && BRUtils.isEmpty(chat) && BRUtils.isNotEmpty(role)) {
            chat = new BRUIChat(role, this);
        }
    }

    @Override
    public void onValue(Object o) {
        // The value is cast to BRMessage, so any other type throws ClassCastException.
        onMessage((BRMessage) o);
    }

    public void onMessage(BRMessage message) {
        // The message content is not read. Any message only starts the blink.
        animator.start();
    }

    @Override
    protected BRUIWindow getWindow() {
        // Cancelling leaves alpha wherever the fade stopped, so it is reset to fully opaque. The
        // returned chat may be null.
        animator.cancel();
        getIconView().setAlpha(1F);
        return chat;
    }

}
