// Stand-in for the DropDownMenu filter library (com.baiiu.filter.DropDownMenu), which no Maven
// registry serves. Only the members the app calls.
package com.baiiu.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;

/**
 * A strip of menu titles over the content. Tapping a title opens that menu's view below the strip
 * over a dimmed mask; tapping it again, or the mask, closes it. Children given in XML are the
 * content under the menus.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabStrip;
    private final FrameLayout frame;
    private final FrameLayout container;
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(HORIZONTAL);
        tabStrip.setBackgroundColor(0xFFFFFFFF);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        frame = new FrameLayout(context);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        container = new FrameLayout(context);
        container.setBackgroundColor(0x88000000);
        container.setVisibility(GONE);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        frame.addView(container, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Move the XML children under the menu container.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != tabStrip && child != frame) {
                removeViewAt(i);
                frame.addView(child, 0);
            }
        }
    }

    public void setMenuAdapter(final MenuAdapter adapter) {
        close();
        tabStrip.removeAllViews();
        container.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(0xFF333333);
            tab.setSingleLine();
            tab.setText(adapter.getMenuTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openPosition == position) {
                        close();
                    } else {
                        open(position);
                    }
                }
            });
            tabStrip.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

            View view = adapter.getView(i, container);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.bottomMargin = adapter.getBottomMargin(i);
            view.setVisibility(GONE);
            container.addView(view, lp);
        }
    }

    /**
     * The menu and mask switch on and off at once. The library's DropDownMenu animates the menu
     * dropping in and the mask fading, and this stub plays no animation.
     */
    private void open(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        container.setVisibility(VISIBLE);
        openPosition = position;
    }

    public boolean isShowing() {
        return container.getVisibility() == VISIBLE;
    }

    public void close() {
        container.setVisibility(GONE);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(false);
        }
        openPosition = -1;
    }

    /** Replaces the title shown on tab position. */
    public void setPositionIndicatorText(int position, String text) {
        if (position >= 0 && position < tabStrip.getChildCount()) {
            ((TextView) tabStrip.getChildAt(position)).setText(text);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
