/*
 * Toggles a full-width popup below an anchor view: the first call builds the PopupWindow from
 * contentView and later calls reuse it, showing it when hidden and dismissing it when shown.
 * Because the window is cached, a different contentView passed on a later call is not used.
 */
package com.torteren.ymm.view;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class PopupWindowUtil {

    private PopupWindow popupWindow;

    //在某个view下方弹出
    public void showPopupWindow(View contentView, View anchor) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                    .WRAP_CONTENT);
        }
        //PopupWindow不获取焦点
        popupWindow.setFocusable(false);
        //touch事件也能穿透popupWindow传给下层canvas
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //在anchor的底部展示
        showAsDropDown(popupWindow, anchor, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 已显示时关闭，否则在anchor下方弹出；API 24及以上把高度设为anchor以下的屏幕剩余高度
     */
    private void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Example: on a display 1920 px tall with the anchor's visible bottom at 600, the
            // height becomes 1320, filling the screen below the anchor; earlier versions keep the
            // WRAP_CONTENT height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect  visibleFrame  = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                int   h             = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                popupWindow.setHeight(h);
                popupWindow.showAsDropDown(anchor, xOff, yOff);
            } else {
                popupWindow.showAsDropDown(anchor, xOff, yOff);
            }
        }
    }

}
