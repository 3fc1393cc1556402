/*
 * Draws a rounded track with a round thumb at the left end when off and the right end when on. A
 * click goes through performClick, which flips the state, redraws through setSwitchChecked and
 * then tells the listener the new value. Calling setSwitchChecked directly changes the state with
 * no listener call.
 */
package com.torteren.ymm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn in code. A click flips it and tells the listener.
 */
public class SwitchButton extends View {
    private static final int ON_COLOR = 0xFF4CAF50;
    private static final int OFF_COLOR = 0xFFCCCCCC;
    private static final int THUMB_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private boolean checked;
    private OnSwitchCheckedChangeListener listener;

    public interface OnSwitchCheckedChangeListener {
        void onSwitchCheckedChanged(boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Being clickable makes View's touch handling call performClick on a tap.
        setClickable(true);
    }

    /**
     * Sets the state without telling the listener.
     */
    public void setSwitchChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so the listener receives the new value.
        setSwitchChecked(!checked);
        if (listener != null) {
            listener.onSwitchCheckedChanged(checked);
        }
        // super.performClick also runs any OnClickListener and reports whether one was called.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 48x28dp unless the parent's spec overrides it.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height gives semicircular track ends and the thumb's centre line; at density 1
        // in 48x28, the thumb of radius 12 sits at x 14 when off and 34 when on.
        float r = h / 2;
        paint.setColor(checked ? ON_COLOR : OFF_COLOR);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(THUMB_COLOR);
        float inset = 2 * density;
        canvas.drawCircle(checked ? w - r : r, r, r - inset, paint);
    }
}
