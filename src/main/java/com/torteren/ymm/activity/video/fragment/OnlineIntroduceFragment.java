/*
 * Shows a course introduction: up to two teacher cards and the course description loaded into
 * UploadWebLayout. setIntroduceData must be called before the first onCreateView, because the bean
 * is read only once, while the view is built and cached. Later onCreateView calls reuse the view
 * after detaching it from any earlier parent. Tapping the teacher row opens
 * OnlineAllTeacherActivity with the full teacher list as a Serializable extra.
 */
package com.torteren.ymm.activity.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.OnlineAllTeacherActivity;
import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;
import com.torteren.ymm.activity.maincourse.view.CourseTeacherView;
import com.torteren.ymm.activity.mainhome.view.UploadWebLayout;
import com.torteren.ymm.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

public class OnlineIntroduceFragment extends BaseFragment {


    @BindView(R.id.ll_local_hot)
    LinearLayout llLocalHot;
    @BindView(R.id.ll_teacher_contain)
    LinearLayout llTeacherContain;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.v_upload_web)
    UploadWebLayout vUploadWeb;
    private View view;
    private Context context;
    private OnlineCourseDetailBean bean;

    /**
     * isPrepared starts false by default and isShow is explicitly false; together with the base
     * class's isVisible, they let lazyLoad set isShow only once.
     */
    private boolean isPrepared, isShow = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds and fills the view; later calls return it unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_online_introduce, null);
            ButterKnife.bind(this, view);
            context = getActivity();

            isPrepared = true;//view创建完成
            lazyLoad();

            // Uses whichever bean was stored before this first creation; a null bean leaves the
            // layout as inflated.
            setData(bean);
        }
        // Removes the cached view from any earlier parent, since a view cannot be added to a
        // second parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !isShow) {
            isShow = true;
        }
    }

    public void setIntroduceData(OnlineCourseDetailBean bean) {
        this.bean = bean;
    }

    private void setData(OnlineCourseDetailBean bean) {
        if (bean == null) {
            return;
        }

        // Declared final so the click listener below can capture it and pass the whole list, not
        // only the displayed entries.
        final List<OnlineCourseDetailBean.TeacherListBean> teacherList = bean.getTeacher_list();
        if (teacherList == null || teacherList.size() == 0) {
            llTeacher.setVisibility(View.GONE);
        } else {
            llTeacher.setVisibility(View.VISIBLE);

            // Emptying the container first keeps teacher cards from piling up if the cards are
            // built again.
            llTeacherContain.removeAllViews();
            // show at most two teachers here
            int size = 2;
            // For example, one teacher gives a size of 1 and five teachers keep the size at 2.
            if (teacherList.size() <= 2) {
                size = teacherList.size();
            }
            for (int i = 0; i < size; i++) {
                CourseTeacherView teacherView = new CourseTeacherView(context);
                teacherView.setOnlineData(teacherList.get(i));
                llTeacherContain.addView(teacherView);
            }
        }

        // The row is GONE when the list is null or empty, so the click can only occur when there
        // is at least one teacher.
        llTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineAllTeacherActivity.class);
                // The cast succeeds only if the list's runtime class is Serializable; otherwise it
                // throws when the row is tapped.
                intent.putExtra("list", (Serializable) teacherList);
                startActivity(intent);
            }
        });

        // Each call creates a new ProgressBar here rather than taking one from the layout.
        vUploadWeb.initWebViewSettings(new ProgressBar(context));
        vUploadWeb.loadDataWithBaseURL(bean.getDescription());
    }
}
