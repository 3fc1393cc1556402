/*
 * Shows one line of service text: both constructors inflate layout_business_service_view into this
 * frame and keep its tv_service view, and setData writes the given string into it.
 */
package com.torteren.ymm.activity.localhot.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.ymm.R;

public class BusinessServiceView extends FrameLayout {
    private Context context;
    private TextView tv_service;

    public BusinessServiceView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BusinessServiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Runs from both constructors after the context field is set, because the inflater comes from
     * that field; passing this as root attaches the inflated layout as a child of this frame.
     */
    private void init() {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_business_service_view, this);
        tv_service = findViewById(R.id.tv_service);
    }

    public void setData(String service){
        tv_service.setText(service);
    }
}
