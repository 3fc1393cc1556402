/*
 * A service-center row with a title, content and a phone icon. setData wires the icon so that a
 * tap opens TelPhoneUtil's hint dialog with a fixed number.
 */
package com.torteren.ymm.activity.mainmy.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.util.TelPhoneUtil;

public class ServiceCenterItemView extends FrameLayout {

    private TextView tv_title;
    private TextView tv_content;
    private ImageView iv_phone;
    private Context context;
    /**
     * Created on the first tap and reused for every later tap.
     */
    private TelPhoneUtil telPhoneUtil;

    public ServiceCenterItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ServiceCenterItemView(@NonNull Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_service_center_item, this);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        iv_phone = findViewById(R.id.iv_phone);
    }

    /**
     * Only attaches the click listener. The title and content keep whatever the layout defines.
     */
    public void setData() {
        iv_phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (telPhoneUtil == null) {
                    telPhoneUtil = new TelPhoneUtil();
                }
                // Passes an empty first text argument and the fixed number string to the dialog.
                telPhoneUtil.hintDialog(context, "", "000-0000");
            }
        });
    }
}
