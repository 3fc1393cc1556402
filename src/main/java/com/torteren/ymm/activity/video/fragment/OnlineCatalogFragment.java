/*
 * Shows a course's lesson list in a vertical RecyclerView through CatalogAdapter. The owner must
 * call setCatalogData before the view is first created, because onCreateView reads the stored bean
 * only once, while it builds the view, and a later call only replaces the field. The inflated view
 * is cached in the view field and reused by later onCreateView calls, which first detach it from
 * any earlier parent. Tapping a catalog item scrolls that position to the top of the list.
 */
package com.torteren.ymm.activity.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;
import com.torteren.ymm.activity.video.adapter.CatalogAdapter;
import com.torteren.ymm.base.BaseFragment;

import java.util.List;

public class OnlineCatalogFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    private View view;
    private Context context;
    private CatalogAdapter adapter;
    private OnlineCourseDetailBean bean;
    /**
     * isPrepared starts false by default and isShow is explicitly false; lazyLoad combines them
     * with isVisible from BaseFragment so isShow is switched on at most once.
     */
    private boolean isPrepared, isShow = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls return the same view with its bound
        // children and adapter still in place.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_online_catalog, null);
            ButterKnife.bind(this, view);
            context = getActivity();

            isPrepared = true;//view创建完成
            // Here lazyLoad only sets isShow once the view is prepared and visible; it loads
            // nothing itself.
            lazyLoad();

            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(manager);

            adapter = new CatalogAdapter(context);
            rv.setAdapter(adapter);

            // Must run after the adapter exists and is attached; with a null bean the list stays
            // empty.
            setRvData(bean);

            adapter.setOnItemClickListener(new CatalogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position) {
                    // An offset of 0 puts the tapped item flush against the top edge of the
                    // RecyclerView.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            });

        }
        // A reused view can still be attached to the container from an earlier call, and adding a
        // view that already has a parent throws, so it is removed first.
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


    /**
     * Only stores the bean; the list is filled from it when the view is first created.
     */
    public void setCatalogData(OnlineCourseDetailBean bean) {
        this.bean = bean;
    }

    private void setRvData(OnlineCourseDetailBean bean) {
        if (bean == null) {
            return;
        }
        List<OnlineCourseDetailBean.LessonListBean> lesson_list = bean.getLesson_list();
        // Clearing before addAll makes each call replace the rows rather than append to them.
        adapter.clear();
        adapter.addAll(lesson_list);
        adapter.notifyDataSetChanged();
    }
}
