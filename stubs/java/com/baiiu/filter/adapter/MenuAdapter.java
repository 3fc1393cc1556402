// Stand-in for the DropDownMenu filter library (com.baiiu.filter), which no Maven registry serves.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Supplies DropDownMenu's tabs: their count, titles and the view each one opens.
 */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /** Space left below the opened view, in pixels. */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
