/*
 * Watches a RecyclerView paged by a PagerSnapHelper and reports the newly snapped item through a
 * callback once scrolling comes to rest. attachToSnapHelper must be called with a non-null helper
 * before the first idle state, because the helper is used without a null check. A static flag, set
 * 500 ms after each configuration change, suppresses all detection while in landscape.
 */
package com.torteren.ymm.activity.mainhome.recordplay;

import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewScrollerDetection implements OnScrollListener {

    private PagerSnapHelper mSnapHelper;
    private View mView;

    /**
     * Static, so a rotation seen by any instance switches detection off or on for every instance.
     */
    public static boolean isIfCurrentIsFullscreen = false;

    /**
     * 将frame和PagerSnapHelper关联起来
     */
    public void attachToSnapHelper(PagerSnapHelper snapHelper) {
        // A null helper is ignored, and the previous helper, if any, stays attached.
        if (snapHelper == null) {
            return;
        }
        this.mSnapHelper = snapHelper;
    }

    public void setCurrentListener(OnPagerSnapHelperCurrentCallBack currentListener) {
        this.mCurrentListener = currentListener;
    }



    //当前滑动Item的回调
    private OnPagerSnapHelperCurrentCallBack mCurrentListener;


    //滑动状态的改变
    //newState 又3种状态：SCROLL_STATE_IDLE(空闲) SCROLL_STATE_DRAGGING(推拽中) SCROLL_STATE_SETTLING(固定)
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if(isIfCurrentIsFullscreen) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                View snapView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
                // mView remembers the last reported page. Settling back on the same page therefore
                // fires no second callback.
                if (mView == snapView) {
                    return;
                }
                // The position comes from the adapter, so it can be NO_POSITION if the snapped
                // view is being removed.
                int activePosition = recyclerView.getChildAdapterPosition(snapView);
                if (mCurrentListener != null) {
                    mCurrentListener.setActive(snapView, activePosition);
                }
                mView = snapView;
                break;
            }
        }
    }

    //当RecyclerView滚动时,设#onTouchEvent(MotionEvent)返回true，则必然触发
    //dx:RecyclerView水平方向滑动的距离，dy:RecyclerView垂直方向滑动的距离。
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if(isIfCurrentIsFullscreen) {
            return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The flag changes only after a 500 ms delay. Scroll events arriving during that window
        // still use the old orientation.
        new Handler().postDelayed(() -> {
            isIfCurrentIsFullscreen = newConfig.orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
        }, 500);
    }


    public interface OnPagerSnapHelperCurrentCallBack {
        void setActive(View view, int position);
    }

}
