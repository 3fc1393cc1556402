/*
 * SwipeRefreshLayout that stops intercepting a gesture once it becomes mainly horizontal, so a
 * sideways-scrolling child such as a ViewPager gets the swipe instead of a pull-to-refresh. The
 * choice is latched per gesture in mIsVpDragger: set on the first qualifying move, cleared on
 * down, up and cancel.
 */
package com.torteren.ymm.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system touch slop, scaled for screen density, is the smallest movement counted as a
        // drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private float startY;
    private float startX;
    //记录viewPager是否拖拽的标记
    private boolean mIsVpDragger;
    private final int mTouchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE://移动
                // Once handed to the child, the gesture stays with it until it ends.
                if (mIsVpDragger) {
                    return false;//不拦截，交给子view处理
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                //横向滑动超过阈值且大于纵向距离时，不拦截
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            // UP falls through to CANCEL, so both reset the flag for the next gesture.
            case MotionEvent.ACTION_UP://提起

            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
