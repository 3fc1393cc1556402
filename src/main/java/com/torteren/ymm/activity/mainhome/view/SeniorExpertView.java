/*
 * Home-page card for an expert, usable from XML through its attribute constructor. setData shows
 * the name, extracts a tag from the bracketed category text, loads the avatar from the fixed host
 * plus the bean's path, and makes a tap on the outer layout open TeacherDetailActivity with the
 * bean's id.
 */
package com.torteren.ymm.activity.mainhome.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.bean.SeniorExpertBean;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;

public class SeniorExpertView extends FrameLayout {

    private Context context;

    private LinearLayout ll_content,ll_senior_expert;
    private RoundedImageView iv;
    private TextView tv_title,tv_content;

    public SeniorExpertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init() {
     LayoutInflater.from(context).inflate(R.layout.layout_homepage_senior_expert,this);
     ll_senior_expert = (LinearLayout) findViewById(R.id.ll_senior_expert);
     ll_content= (LinearLayout) findViewById(R.id.ll_content);
     iv = (RoundedImageView) findViewById(R.id.iv);
     tv_title = (TextView) findViewById(R.id.tv_title);
     tv_content = (TextView) findViewById(R.id.tv_content);
    }

    public void setData(final SeniorExpertBean bean, int num) {
     tv_title.setText(bean.getName());

        // toString is applied to whatever type getCategory_name returns, so a list type yields its
        // bracketed printed form.
        String category_name = bean.getCategory_name().toString();
        // Keeps the text between the first "[" and the first "]". For example, "[A, B]" gives "A,
        // B". If there is no "[" and no "]", the call is substring(0, -1), which throws
        // StringIndexOutOfBoundsException.
        String tag = category_name.substring(category_name.indexOf("[") + 1, category_name.indexOf("]"));
        tv_content.setText(tag);
        GlideImgManager.glideLoader(context,"http://web.example"+bean.getAvatar(),iv,4);
        // Clicks are taken on ll_senior_expert; ll_content has no listener.
        ll_senior_expert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherDetailActivity.class);
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
    }
}
