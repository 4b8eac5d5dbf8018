/*
 * Subclasses supply getDefaultPosition and getWindow, and may replace the icon through
 * createFloating. The draggable, animated, anchor and scale settings are kept on the view.
 * setVisible applies the anchor and fade when it attaches the view to the content view of
 * SdkCore's resumed Activity.
 */
package com.weltania.android.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltania.android.core.SdkCore;
import com.weltania.android.widget.BRFloating;

/**
 * A floating icon over the resumed Activity that opens its window when tapped.
 */
public abstract class BRUIBase extends FrameLayout {
    private final BRFloating floating;
    private boolean animated;
    private int anchor;

    public BRUIBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside this constructor, so an override runs before the subclass's own fields are
        // initialized.
        floating = createFloating(context);
        floating.setOnClickListener(v -> {
            BRUIWindow window = getWindow();
            // When getWindow returns null, a tap does nothing.
            if (window != null) {
                window.show();
            }
        });
        addView(floating);
    }

    protected BRFloating createFloating(Context context) {
        return new BRFloating(context);
    }

    protected View getIconView() {
        return floating;
    }

    public void setDraggable(boolean draggable) {
        // Returning false leaves the touch unconsumed, so the icon's click still fires after a
        // drag.
        floating.setOnTouchListener(!draggable ? null : (v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Centres the view on the finger's raw screen point: raw (300, 500) with a 100 by
                // 80 view gives x 250, y 460.
                setX(event.getRawX() - getWidth() / 2f);
                setY(event.getRawY() - getHeight() / 2f);
            }
            return false;
        });
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    // The gravity of the icon; 0 places it at getDefaultPosition().
    public void setAnchor(int gravity) {
        anchor = gravity;
    }

    public void setScale(float scale) {
        floating.setScaleX(scale);
        floating.setScaleY(scale);
    }

    public void setVisible(boolean visible) {
        ViewGroup parent = (ViewGroup) getParent();
        Activity activity = SdkCore.getInstance().getActivity();
        // Detaching first keeps repeated calls from hitting addView's IllegalStateException for a
        // view that already has a parent, and makes setVisible(false) a plain detach.
        if (parent != null) {
            parent.removeView(this);
        }
        // With no resumed Activity, the view stays detached even when shown is asked for.
        if (visible && activity != null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, anchor);
            // Margins apply only when no gravity was set.
            if (anchor == 0) {
                int[] position = getDefaultPosition();
                params.leftMargin = position[0];
                params.topMargin = position[1];
            }
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, params);
            // Fades in from transparent on every attach.
            if (animated) {
                setAlpha(0f);
                animate().alpha(1f);
            }
        }
    }

    protected abstract int[] getDefaultPosition();

    protected abstract BRUIWindow getWindow();
}
