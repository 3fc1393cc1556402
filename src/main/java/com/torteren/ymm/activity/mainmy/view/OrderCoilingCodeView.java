/*
 * Shows one coupon code line and its usage state inside an order detail. setData builds the label
 * from a two-digit index and the code. It then sets the state text from the code's status, and a
 * used code turns both texts red.
 */
package com.torteren.ymm.activity.mainmy.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.bean.OrderUlineDetailBean;

public class OrderCoilingCodeView extends FrameLayout {

    private TextView tv_coiling_code;
    private TextView tv_state;
    private Context context;

    public OrderCoilingCodeView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OrderCoilingCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_order_coiling_code, this);
        tv_coiling_code = findViewById(R.id.tv_coiling_code);
        tv_state = findViewById(R.id.tv_state);
    }


    public void setData(int number, OrderUlineDetailBean.CodeListBean data) {
        if (data == null) {
            return;
        }
        // Indices below 10 get a leading zero, so 3 shows as "03" and 12 as "12".
        if (number < 10) {
            tv_coiling_code.setText("券码" + 0 + number + "：" + data.getCode());
        } else {
            tv_coiling_code.setText("券码" + number + "：" + data.getCode());
        }
        // Only -1 and 1 are handled. Any other status leaves tv_state as inflated and changes no
        // colors.
        int status = data.getStatus();
        switch (status) {
            case -1:
                tv_state.setText("未使用");
                break;
            case 1:
                tv_state.setText("已使用");
                // Both texts use the red color only for status 1. No branch sets a color back.
                tv_state.setTextColor(getResources().getColor(R.color.color_red));
                tv_coiling_code.setTextColor(getResources().getColor(R.color.color_red));
                break;
        }
    }
}
