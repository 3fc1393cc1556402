/*
 * Shows one merchant reply under an evaluation: an avatar, the name followed by a colon, a
 * formatted timestamp and the reply text. Both constructors inflate the same layout, so the view
 * works from code or from XML. The two setters take different bean types but fill the views in the
 * same way.
 */
package com.torteren.ymm.activity.mainmy.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.bean.EvaluateDetailBean;
import com.torteren.ymm.activity.teacher.bean.TeacherEvaluateDetailBean;
import com.torteren.ymm.util.DateUtil;
import com.torteren.ymm.util.glide.GlideImgManager;

public class EvaluateDetailBusinessView extends FrameLayout {

    private RoundedImageView iv_business_portrait;
    private TextView tv_business_user;
    private TextView tv_business_date;
    private TextView tv_business_content;
    /**
     * Kept for the image loader, which needs a Context when data arrives.
     */
    private Context context;

    public EvaluateDetailBusinessView(@NonNull Context context) {
        super(context);
        this.context=context;
        init(context);
    }

    public EvaluateDetailBusinessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_evaluate_detail_business, this);
        iv_business_portrait = findViewById(R.id.iv_business_portrait);
        tv_business_user = findViewById(R.id.tv_business_user);
        tv_business_date = findViewById(R.id.tv_business_date);
        tv_business_content = findViewById(R.id.tv_business_content);
    }

    public void setData(EvaluateDetailBean.ReplayBean data) {
        // A null reply returns early and leaves the inflated placeholders unchanged.
        if(data==null){
            return;
        }
        // The avatar path from the bean is appended to a fixed host prefix, so the bean must hold
        // a path, not a full URL.
        GlideImgManager.glideLoader(context, "http://web.shop.example"+data.getAdmin_avatar(), iv_business_portrait, 0);
        tv_business_user.setText(data.getAdmin_name()+"：");
        // c_time is in seconds. The 1000L factor makes the product a long, so 1600000000 seconds
        // becomes 1600000000000 ms without int overflow.
        tv_business_date.setText(DateUtil.getDateToString(data.getC_time()*1000L,"yyyy-MM-dd HH:mm:ss"));
        tv_business_content.setText(data.getContent());
    }

    /**
     * Mirrors setData for the teacher bean, so a change to one setter should be made to the other.
     */
    public void setTeacherData(TeacherEvaluateDetailBean.ReplayBean data) {
        if(data==null){
            return;
        }
        GlideImgManager.glideLoader(context, "http://web.shop.example"+data.getAdmin_avatar(), iv_business_portrait, 0);
        tv_business_user.setText(data.getAdmin_name()+"：");
        tv_business_date.setText(DateUtil.getDateToString(data.getC_time()*1000L,"yyyy-MM-dd HH:mm:ss"));
        tv_business_content.setText(data.getContent());
    }
}
