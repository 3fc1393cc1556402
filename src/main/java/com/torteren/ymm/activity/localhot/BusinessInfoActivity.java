/*
 * Shows a merchant's business hours and services taken from intent extras. The "isStore" flag
 * decides which bean type the "timeList" extra is read as, and each entry becomes a
 * BusinessTimeView in llTime. Each string in "serviceList" becomes a BusinessServiceView in
 * llService. initData sets the title and makes the back button close the screen.
 */
package com.torteren.ymm.activity.localhot;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.localhot.view.BusinessServiceView;
import com.torteren.ymm.activity.localhot.view.BusinessTimeView;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.base.BaseActvity;

import java.util.List;

/**
 * 商户信息
 */

public class BusinessInfoActivity extends BaseActvity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_info;
    }

    @Override
    public void initView() {
        context = this;
        List<String> serviceList = (List<String>) getIntent().getSerializableExtra("serviceList");
        // The same "timeList" key carries two different bean types, so the caller's "isStore" flag
        // (false when absent) must match what it stored; the unchecked cast fails only when an
        // element reaches setStoreData or setUlineData.
        if(getIntent().getBooleanExtra("isStore",false)) {
            List<StoreDetailBean.BusinessHoursBean> timeList = (List<StoreDetailBean.BusinessHoursBean>) getIntent().getSerializableExtra("timeList");
            // A null or empty list leaves llTime as the layout built it; otherwise its children
            // are removed first, so only the passed hours are shown.
            if (timeList != null && timeList.size() > 0) {
                llTime.removeAllViews();
                for (int i = 0; i < timeList.size(); i++) {
                    BusinessTimeView view = new BusinessTimeView(context);
                    view.setStoreData(timeList.get(i));
                    llTime.addView(view);
                }
            }
        }else {
            List<UlineCourseDetailBean.StoreBean.BusinessHoursBean> timeList = (List<UlineCourseDetailBean.StoreBean.BusinessHoursBean>)getIntent().getSerializableExtra("timeList");
            if(timeList != null && timeList.size() >0) {
                llTime.removeAllViews();
                for (int i = 0; i < timeList.size(); i++) {
                    BusinessTimeView view = new BusinessTimeView(context);
                    view.setUlineData(timeList.get(i));
                    llTime.addView(view);
                }
            }
        }
        // Services follow the same rule: the container is cleared and refilled only when the list
        // has entries, with one view per string in list order.
        if(serviceList != null && serviceList.size() >0){
            llService.removeAllViews();
            for(int i=0;i<serviceList.size(); i++){
                BusinessServiceView view = new BusinessServiceView(context);
                view.setData(serviceList.get(i));
                llService.addView(view);
            }
        }
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("商户信息");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
