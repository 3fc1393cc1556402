/*
 * Fills the store header with the name, a star rating taken from the score, today's opening hours,
 * the phone number and the address. It wires three rows to actions. The hours row opens the
 * business info screen with the hours and service lists. The phone row shows a call dialog through
 * TelPhoneUtil. The address row shows a MapDialogFragment on the activity's fragment manager. Both
 * helpers are created on the first click and reused after that. getWeek supplies today's weekday
 * name, which is matched against each business-hours entry.
 */
package com.torteren.ymm.activity.localhot.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.BusinessInfoActivity;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.util.TelPhoneUtil;
import com.torteren.ymm.view.CustomRatingBar;
import com.torteren.ymm.view.MapDialogFragment;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class StoreDetailHeadDataView extends FrameLayout {
    private Context context;
    private CustomRatingBar rating_bar;
    private RelativeLayout rl_business_hours;
    private RelativeLayout rl_address;
    private RelativeLayout rl_phone;
    private MapDialogFragment mapDialogFragment;
    private TextView tv_business_hours;
    private TextView tv_title;
    private TextView tv_count;
    private TextView tv_reserve;
    private TextView tv_location;
    private TextView tv_location_explain;
    private TextView tv_phone;
    private TelPhoneUtil telPhoneUtil;

    public StoreDetailHeadDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        // Binds the child views that setData later fills and wires.
        LayoutInflater.from(context).inflate(R.layout.layout_store_detail_head_data, this);
        tv_business_hours = (TextView) findViewById(R.id.tv_business_hours);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_reserve = (TextView) findViewById(R.id.tv_reserve);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_location_explain = (TextView) findViewById(R.id.tv_location_explain);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        rl_business_hours = (RelativeLayout) findViewById(R.id.rl_business_hours);
        rating_bar = (CustomRatingBar) findViewById(R.id.rating_bar);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
    }

    public void setData(final StoreDetailActivity activity, final StoreDetailBean bean) {
        if (bean == null) {
            return;
        }
        tv_title.setText(bean.getName());
        // Dividing by a float keeps the half: a score of 9 gives 4.5 stars, not 4.
        rating_bar.setStar(bean.getScore() / 2f);
        // The raw score is shown as text, while the bar gets half of it; a score of 9 shows "9"
        // beside 4.5 stars.
        tv_count.setText(bean.getScore() + "");
        // business_hours must be non-null, because the loop calls size() on it with no check.
        final List<StoreDetailBean.BusinessHoursBean> businessHoursList = bean.getBusiness_hours();
        // Every entry whose week_name equals today's name overwrites the text, so with duplicates
        // the last match wins. If no entry matches, the text keeps whatever the layout gave it.
        for (int i = 0; i < businessHoursList.size(); i++) {
            StoreDetailBean.BusinessHoursBean businessHoursBean = businessHoursList.get(i);
            if (TextUtils.equals(businessHoursBean.getWeek_name(), getWeek())) {
                tv_business_hours.setText("营业中  " + businessHoursBean.getStart_time() + "-" + businessHoursBean.getEnd_time());
            }
        }
        rl_business_hours.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BusinessInfoActivity.class);
                intent.putExtra("isStore", true);
                // The casts require the bean's lists to be Serializable; otherwise the tap throws
                // ClassCastException.
                intent.putExtra("timeList", (Serializable) businessHoursList);
                intent.putExtra("serviceList", (Serializable) bean.getService_list());
                context.startActivity(intent);
            }
        });
        tv_phone.setText(bean.getTel());
        rl_phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is created on the first tap and reused for later taps.
                if (telPhoneUtil == null) {
                    telPhoneUtil = new TelPhoneUtil();
                }
                telPhoneUtil.hintDialog(context, "", bean.getTel());
            }
        });
        tv_location.setText(bean.getAddress());
        tv_location_explain.setText(bean.getAddress_before());
        rl_address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapDialogFragment == null) {
                    // The fragment is created once and cached, so it keeps the longitude, latitude
                    // and address of the bean in use at the first tap, even if setData runs again
                    // with another store.
                    mapDialogFragment = new MapDialogFragment().newInstance(bean.getLongitude(), bean.getLatitude(), bean.getAddress());
                }
                // Uses the framework fragment manager of the activity passed to setData, so that
                // activity must still be alive when the row is tapped.
                mapDialogFragment.show(activity.getFragmentManager(), "");
            }
        });
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to the weekday names
     * compared against business_hours. For example, a Wednesday gives 4 and returns "星期三". The
     * current time comes from the device's default time zone.
     */
    private String getWeek() {
        // Exactly one branch matches for the values 1 to 7 that DAY_OF_WEEK yields, so the empty
        // start always ends up holding a single name.
        String Week = "";
        Calendar mCalendar = Calendar.getInstance();
        int intnum = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (intnum == 1) {
            Week += "星期日";
        }
        if (intnum == 2) {
            Week += "星期一";
        }
        if (intnum == 3) {
            Week += "星期二";
        }
        if (intnum == 4) {
            Week += "星期三";
        }
        if (intnum == 5) {
            Week += "星期四";
        }
        if (intnum == 6) {
            Week += "星期五";
        }
        if (intnum == 7) {
            Week += "星期六";
        }
        return Week;
    }
}
