/*
 * showDot stores the flag and invalidates so onDraw repaints. The dot is drawn after the image, so
 * it lies on top.
 */
package com.weltania.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The floating icon, with an optional red dot in its top right corner.
 */
public class BRFloating extends ImageView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dot;

    public BRFloating(Context context) {
        super(context);
        dotPaint.setColor(Color.RED);
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
    }

    public void showDot(boolean showDot) {
        dot = showDot;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dot) {
            // Width 64 gives radius 8 and centre (56, 8), so the dot touches the top and right
            // edges.
            float radius = getWidth() / 8f;
            canvas.drawCircle(getWidth() - radius, radius, radius, dotPaint);
        }
    }
}
