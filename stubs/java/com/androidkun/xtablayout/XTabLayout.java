// Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout), which no Maven registry serves.
// The app only inflates it and calls setupWithViewPager, so the design library's TabLayout does it.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * Tab strip tied to a ViewPager.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
