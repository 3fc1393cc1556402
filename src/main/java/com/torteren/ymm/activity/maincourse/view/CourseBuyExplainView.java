/*
 * A FrameLayout that shows the purchase terms of an offline course. Both constructors inflate the
 * same layout and look up its six text fields. setData then copies six bean fields into them:
 * period, reservation notes, lecture notes, refunds, other instructions and reminder.
 */
package com.torteren.ymm.activity.maincourse.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;

public class CourseBuyExplainView extends FrameLayout {

    private Context context;
    private TextView tv_term, tv_info, tv_explain, tv_refund_explain, tv_other_explain, tv_cozy_hit;

    public CourseBuyExplainView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CourseBuyExplainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this as the parent attaches the layout, so the following findViewById
        // calls find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_course_buy_explain, this);

        tv_term = (TextView) findViewById(R.id.tv_term);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
        tv_refund_explain = (TextView) findViewById(R.id.tv_refund_explain);
        tv_other_explain = (TextView) findViewById(R.id.tv_other_explain);
        tv_cozy_hit = (TextView) findViewById(R.id.tv_cozy_hit);
    }

    /**
     * bean must not be null, because each getter is called with no check; it can be called again
     * to replace all six texts.
     */
    public void setData(UlineCourseDetailBean bean) {
        tv_term.setText(bean.getPeriod());
        tv_info.setText(bean.getReservation_description());
        tv_explain.setText(bean.getLecture_notes());
        tv_refund_explain.setText(bean.getRefunds());
        tv_other_explain.setText(bean.getOther_instructions());
        tv_cozy_hit.setText(bean.getKindly_reminder());
    }
}
