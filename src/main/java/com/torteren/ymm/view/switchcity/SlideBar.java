/*
 * Draws a list of letters in equal-height rows and turns the touch y into a row index. The
 * listener hears a letter only when the row under the finger changes, and lifting or cancelling
 * clears the highlight and calls onClickUp. The selected field links touch and drawing: -1 means
 * no touch is in progress, any other value marks the highlighted row and shades the background.
 */
package com.torteren.ymm.view.switchcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar of section letters drawn in code. Touching or sliding over a letter reports it;
 * lifting the finger reports onClickUp.
 */
public class SlideBar extends View {
    private static final int TEXT_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFF2196F3;
    private static final int PRESSED_BG = 0x22000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> titles = new ArrayList<>();
    /**
     * Starting at -1 means the first ACTION_DOWN always differs and so always reports its letter.
     */
    private int selected = -1;
    private OnSlideBarCharSelectListener listener;

    public interface OnSlideBarCharSelectListener {
        void onCharClick(String letter);

        void onClickUp();
    }

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the letters shown, top to bottom.
     */
    public void getTitles(ArrayList<String> titles) {
        this.titles = titles;
        invalidate();
    }

    public void setOnSlideBarCharSelectListener(OnSlideBarCharSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty()) {
            return;
        }
        if (selected >= 0) {
            canvas.drawColor(PRESSED_BG);
        }
        // Each letter gets an equal share of the height, e.g. 27 letters in 540px give 20px rows.
        float cell = getHeight() / (float) titles.size();
        // The text takes 70% of a row but at most 60% of the width, so letters fit both ways.
        paint.setTextSize(Math.min(cell * 0.7f, getWidth() * 0.6f));
        for (int i = 0; i < titles.size(); i++) {
            paint.setColor(i == selected ? SELECTED_COLOR : TEXT_COLOR);
            // ascent is negative, so subtracting half of descent+ascent centres the glyphs
            // vertically in their row.
            float baseline = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(titles.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (titles.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A touch at y=105 in 540px with 27 rows gives 5.25, so row 5; the clamp maps a
                // finger dragged past either end to the first or last row.
                int index = (int) (event.getY() / getHeight() * titles.size());
                index = Math.max(0, Math.min(titles.size() - 1, index));
                // Reporting only on a change keeps a slide within one letter from repeating the
                // callback.
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onCharClick(titles.get(index));
                    }
                }
                // Consuming ACTION_DOWN is what makes the later MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting lets the next touch report even the same letter again.
                selected = -1;
                invalidate();
                if (listener != null) {
                    listener.onClickUp();
                }
                return true;
            default:
                return true;
        }
    }
}
