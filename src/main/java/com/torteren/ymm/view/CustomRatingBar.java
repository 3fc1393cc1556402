/*
 * Draws five stars in a row and fills them from the left in proportion to the stored rating.
 * setStar snaps and clamps the value to half-star steps, then asks for a redraw. For each star,
 * onDraw rebuilds one shared star path, paints it empty, then paints it again clipped to the
 * filled share. When the view is clickable, onTouchEvent turns the touch x into a half-star value
 * and passes it through setStar. onMeasure, onDraw and onTouchEvent all size stars from the same
 * 16dp star and 4dp gap.
 */
package com.torteren.ymm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars drawn in code, filled in half-star steps. Display-only unless setClickable(true),
 * then a touch sets the rating.
 */
public class CustomRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int FILLED_COLOR = 0xFFFFB300;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float density;
    private float star;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Shows the rating, rounded to the nearest half star within 0..5.
     */
    public void setStar(float star) {
        // Doubling, rounding and halving snaps to 0.5 steps: 3.3 gives round(6.6)=7, so 3.5, and
        // 3.2 gives 3.0. The clamp then turns -1 into 0 and 7 into 5.
        this.star = Math.max(0, Math.min(STAR_COUNT, Math.round(star * 2) / 2f));
        invalidate();
    }

    /**
     * The rating shown, 0..5 in steps of 0.5.
     */
    public float getStarStep() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred width is five 16dp stars plus four 4dp gaps (96dp), and the preferred
        // height is one star; resolveSize lets the parent's spec override both.
        int size = (int) (16 * density);
        int gap = (int) (4 * density);
        setMeasuredDimension(resolveSize(STAR_COUNT * size + (STAR_COUNT - 1) * gap, widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 4 * density;
        // Stars stay square and fit both ways: at density 1 in a 200x16 view, (200-16)/5 = 36.8,
        // so the height of 16 wins.
        float size = Math.min(getHeight(), (getWidth() - (STAR_COUNT - 1) * gap) / STAR_COUNT);
        // A view too narrow for the gaps, or with zero height, draws nothing.
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * (size + gap);
            // starPath is reused for every star, so it must be rebuilt here before both draws of
            // this star.
            buildStar(left, size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // This is the fill share of star i: a rating of 3.5 gives 1 for stars 0 to 2, 0.5 for
            // star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                // The clip limits the filled paint to the left share of the star, and save/restore
                // keeps the clip from reaching the next star.
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            // Returning false leaves the view display-only and lets touches go to the parents.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float gap = 4 * density;
            // A cell is one star plus its trailing gap; with cells of 20, x=25 gives ceil(2.5)=3,
            // so 1.5 stars.
            float cell = Math.min(getHeight(), (getWidth() - (STAR_COUNT - 1) * gap) / STAR_COUNT) + gap;
            // Each star has two halves; the touched half and all before it are filled.
            setStar((float) Math.ceil(event.getX() / cell * 2) / 2f);
        }
        // The super call still runs, so the click handling and return value follow View's
        // defaults.
        return super.onTouchEvent(event);
    }

    /** A five-pointed star in the square at (left, 0) of the given size. */
    private void buildStar(float left, float size) {
        starPath.reset();
        float cx = left + size / 2;
        // The centre is lowered by 5% of the size, which moves the star down inside its square.
        float cy = size / 2 + size * 0.05f;
        float outer = size / 2;
        float inner = outer * 0.4f;
        // The ten vertices are 36° apart, starting straight up at -π/2, and alternate between the
        // outer radius and an inner radius of 40% of it, giving five points.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (Math.cos(angle) * r);
            float y = cy + (float) (Math.sin(angle) * r);
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        // close joins the tenth vertex back to the first.
        starPath.close();
    }
}
