/*
 * Displays a single teacher card. It inflates its own layout and stays hidden until setData
 * receives a non-null teacher. setData then fills the avatar, the name, the years of teaching and
 * a comma-joined list of category names, and paints the card background with the given color
 * resource.
 */
package com.torteren.ymm.activity.localhot.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.List;

public class StoreDetailFamousTItemView extends FrameLayout {
    private Context context;
    private LinearLayout ll_content;
    private RoundedImageView iv;
    private TextView tv_title;
    private TextView tv_age;
    private TextView tv_content;

    public StoreDetailFamousTItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StoreDetailFamousTItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_famous_troops_item, this);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        iv = (RoundedImageView) findViewById(R.id.iv);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // Hidden by default, so an unfilled card takes no space; only setData with a non-null bean
        // makes it visible.
        setVisibility(GONE);
    }

    public void setData(StoreDetailBean.TeacherListBean bean, int color) {
        if (bean == null) {
            return;
        }
        setVisibility(VISIBLE);
        // color is a resource id handed to setBackgroundResource, not an ARGB value, so callers
        // pass R.color entries.
        ll_content.setBackgroundResource(color);
        // The avatar field holds a path that is appended to the fixed host to form the full image
        // URL.
        GlideImgManager.glideLoader(context, "http://web.storefront.example" + bean.getAvatar(), iv, 0);
        tv_title.setText(bean.getName());
        tv_age.setText(bean.getTeaching_years() + "年教龄");
        // cate_list must be non-null here, because size() is called on it with no check.
        List<StoreDetailBean.TeacherListBean.CateListBean> cate_list = bean.getCate_list();
        StringBuilder sb = new StringBuilder();
        // Commas go only between names: categories A, B, C give "A,B,C", one category gives "A",
        // and an empty list leaves the text empty.
        for (int i = 0; i < cate_list.size(); i++) {
            sb.append(cate_list.get(i).getName());
            if (i != cate_list.size() - 1) {
                sb.append(",");
            }
        }
        tv_content.setText(sb);
    }
}
