/*
 * Shows one opening-hours line for either a store or an offline course's store. Both constructors
 * inflate layout_business_time_view and keep tv_time, and each setter formats one hours bean into
 * it. The two setters take different bean types but build the same text.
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
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;

public class BusinessTimeView extends FrameLayout {
    private Context context;
    private TextView tv_time;

    public BusinessTimeView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BusinessTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_business_time_view, this);
        tv_time = findViewById(R.id.tv_time);
    }

    /**
     * Text is the week name, two spaces, then start and end time joined by a hyphen, e.g. start 9
     * and end 18 give "<week>  9-18"; the bean is not null-checked, so null throws here.
     */
    public void setStoreData(StoreDetailBean.BusinessHoursBean businessHoursBean) {
        tv_time.setText(businessHoursBean.getWeek_name() + "  " + businessHoursBean.getStart_time() + "-" + businessHoursBean.getEnd_time());
    }

    /**
     * Same formatting as setStoreData, applied to the hours bean nested in the offline course's
     * store bean.
     */
    public void setUlineData(UlineCourseDetailBean.StoreBean.BusinessHoursBean businessHoursBean) {
        tv_time.setText(businessHoursBean.getWeek_name() + "  "
                + businessHoursBean.getStart_time() + "-" + businessHoursBean.getEnd_time());
    }
}
