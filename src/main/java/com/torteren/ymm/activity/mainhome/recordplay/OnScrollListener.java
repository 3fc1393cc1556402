/*
 * Callbacks that a scroll watcher receives: configuration changes, plus scroll-state and
 * scroll-distance events. Their signatures mirror RecyclerView.OnScrollListener, but this is a
 * separate interface, so the owner must forward each event to it.
 */
package com.torteren.ymm.activity.mainhome.recordplay;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public interface OnScrollListener {
    /**
     * Lets the implementer react to rotation, for example by ignoring scroll events while in
     * landscape.
     */
    void onConfigurationChanged(Configuration newConfig);


    //滑动状态的改变
    //newState 又3种状态：SCROLL_STATE_IDLE(空闲) SCROLL_STATE_DRAGGING(推拽中) SCROLL_STATE_SETTLING(固定)
    void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);

    //当RecyclerView滚动时,设#onTouchEvent(MotionEvent)返回true，则必然触发
    //dx:RecyclerView水平方向滑动的距离，dy:RecyclerView垂直方向滑动的距离。
    void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy);
}
