/*
 * Builds a course screen from a banner carousel, up to three recommendation images, a two-tab
 * course list and pull-to-refresh. onCreateView inflates and binds the layout once, keeps it, and
 * makes both list adapters in initData. lazyLoad then creates a CoursePresenter from this fragment
 * and those adapters, and attaches the listeners. The ICourseFragment methods further down are
 * what the presenter is given through `this`: banner, recommendations, the list adapter, the
 * loading dialog and the end of a refresh. rbSelectCid is shared by the tab listener and the
 * refresh listener, so a pull-to-refresh reloads whichever tab was last chosen.
 */
package com.torteren.ymm.activity.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.maincourse.adapter.CourseBannerHolderView;
import com.torteren.ymm.activity.maincourse.adapter.CourseOnlineRvAdapter;
import com.torteren.ymm.activity.maincourse.adapter.CourseUnderlineRvAdapter;
import com.torteren.ymm.activity.maincourse.bean.CourseBannerBean;
import com.torteren.ymm.activity.maincourse.bean.CourseRecommendBean;
import com.torteren.ymm.activity.maincourse.interfaces.ICourseFragment;
import com.torteren.ymm.activity.maincourse.presenter.CoursePresenter;
import com.torteren.ymm.activity.mainhome.AdvertisementPiiicActivity;
import com.torteren.ymm.activity.mainhome.ConsultDetailActivity;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;
import com.torteren.ymm.activity.mainhome.recordplay.CategoryUtils;
import com.torteren.ymm.activity.search.SearchActivity;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.MySwipeRefreshLayout;

import java.io.Serializable;
import java.util.List;

public class CourseFragment extends BaseFragment implements ICourseFragment {

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.iv_recommend1)
    ImageView ivRecommend1;
    @BindView(R.id.iv_recommend2)
    ImageView ivRecommend2;
    @BindView(R.id.iv_recommend3)
    ImageView ivRecommend3;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    MySwipeRefreshLayout srl;
    @BindView(R.id.ll_select_distance)
    LinearLayout llSelectDistance;
    @BindView(R.id.ll_select_category)
    LinearLayout llSelectCategory;
    @BindView(R.id.ll_select_sort)
    LinearLayout llSelectSort;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.ll_isrecommend)
    LinearLayout llIsRecommend;
    
    /**
     * Taken from getActivity() in onCreateView and used for adapters, the dialog, image loading
     * and starting activities, so it is null until the first view is built.
     */
    private Context context;
    private Dialog dialog;
    /**
     * Set only after ButterKnife has bound the views, so lazyLoad never touches views that are not
     * yet bound.
     */
    private boolean isPrepared;
    //用于保证不会初始化多次
    private boolean isShow = false;

    private CoursePresenter presenter;
    private CourseOnlineRvAdapter onlineRvAdapter;
    private CourseUnderlineRvAdapter underlineRvAdapter;

    /**
     * Starts at 1, the value the rb_online branch also sets, and is the cid passed to the
     * presenter on every refresh and tab change.
     */
    private int rbSelectCid = 1;

    /**
     * Root view kept across onCreateView calls, so the layout, bindings and adapters are made only
     * once per fragment instance.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_course, null);
            context = getActivity();
            ButterKnife.bind(this, view);
            isPrepared = true;
            // Dialog used by loadShowing and loadDismiss, so those must not be called before the
            // first onCreateView.
            dialog = Config.getLoading(context);

            // initData has to run before lazyLoad, because createPresenter passes both adapters to
            // the CoursePresenter constructor and they would still be null otherwise.
            initData();
            lazyLoad();
        }
        // A View can have only one parent, so the cached view is removed from its old container
        // before the framework adds it again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * 初始化recyclerView
     */
    private void initData() {
        onlineRvAdapter = new CourseOnlineRvAdapter(context);
        underlineRvAdapter = new CourseUnderlineRvAdapter(context);

        // Only the layout manager is set here; the adapter arrives later through
        // setRecyclerViewListData.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void lazyLoad() {
        // Does nothing until the view is bound, the inherited isVisible flag is true and no
        // earlier run has finished. A call made while the fragment is hidden returns early, and a
        // later call made while it is visible does the work.
        if (!isPrepared || !isVisible || isShow) {
            return;
        }

        createPresenter();

        initListener();

        isShow = true;
    }

    private void createPresenter() {
        // The null check keeps a single presenter for the life of the fragment.
        if (presenter == null)
            presenter = new CoursePresenter(this, onlineRvAdapter, underlineRvAdapter);
    }

    private void initListener() {
        //当AppBarLayout的子View偏移量发生改变的时候，会回调该方法，verticalOffset即为偏移量
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and a negative value as it collapses.
                // At -120, for example, refresh is turned off, so a downward drag expands the app
                // bar instead of starting a refresh.
                if (verticalOffset >= 0) {
                    //完全展开
                    srl.setEnabled(true);
                } else {
                    srl.setEnabled(false);
                }
            }
        });

        // Reloads the tab currently selected. The spinner keeps running until the presenter calls
        // setSuccessSrlOnRefresh.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                if (presenter != null)
                    presenter.srlOnRefresh(rbSelectCid);

            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab change reloads through the presenter with the new cid. The distance
                // filter is shown only for offline courses (cid 1).
                switch (checkedId) {
                    // A checkedId that matches neither case leaves rbSelectCid and the list
                    // unchanged.
                    case R.id.rb_online:
                        //线下
                        rbSelectCid = 1;
                        llSelectDistance.setVisibility(View.VISIBLE);
                        if (presenter != null)
                            presenter.data(true, rbSelectCid);

                        break;
                    case R.id.rb_under_line:
                        //线上
                        rbSelectCid = 2;
                        llSelectDistance.setVisibility(View.GONE);
                        if (presenter != null)
                            presenter.data(true, rbSelectCid);

                        break;
                }
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category list comes from the shared CategoryUtils instance. While it is
                // null, tapping search does nothing.
                List<HomeCategoryBean> categoryList = CategoryUtils.getInstance().getCategoryList();
                if(categoryList != null){
                    Intent intent = new Intent(context, SearchActivity.class);
                    // The cast is needed to pick putExtra's Serializable overload, and it throws
                    // ClassCastException if the list object at runtime does not implement
                    // Serializable.
                    intent.putExtra("categoryList",(Serializable) categoryList);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * -----------------------------------以下为view层---------------------------------------------
     *
     * @param list banner数据
     */
    @Override
    public void setBannerAdapter(List<CourseBannerBean> list) {
        // A null or empty list hides the carousel and leaves any earlier pages as they were.
        if (list == null || list.size() <= 0) {
            //不显示banner
            banner.setVisibility(View.GONE);
        } else {
            //显示banner
            banner.setVisibility(View.VISIBLE);
            // Builds one CourseBannerHolderView per page, using the hosting activity as its
            // context.
            CBViewHolderCreator holderCreator = new CBViewHolderCreator<CourseBannerHolderView>() {

                @Override
                public CourseBannerHolderView createHolder() {
                    return new CourseBannerHolderView(getActivity());
                }
            };
            // The two indicator images are the normal dot and the focused dot, centred under the
            // pages.
            banner.setPages(holderCreator, list)
                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            // A single page neither loops nor turns. With two or more pages the banner loops and
            // auto-advances with startTurning's interval of 4000, which the library treats as
            // milliseconds.
            if (list.size() == 1) {
                //不自动轮播
                banner.setCanLoop(false);
            } else {
                //自动轮播
                banner.setCanLoop(true);
                banner.startTurning(4000);
            }
        }
    }

    @Override
    public void setRecommendData(List<CourseRecommendBean> list) {
        // A null or empty list hides the whole recommendation row. Any images set earlier stay
        // inside the hidden container.
        if(list != null && list.size() >0){
            llIsRecommend.setVisibility(View.VISIBLE);
            // The second and third slots are hidden first, so a shorter list after a longer one
            // leaves no stale images. With two items, for example, slots 1 and 2 are shown and
            // slot 3 stays hidden.
            ivRecommend2.setVisibility(View.GONE);
            ivRecommend3.setVisibility(View.GONE);
            int size = list.size();
            if (size > 0) {
                // The bean's banner path is added to a fixed base URL. The nested size checks mean
                // only the first three items are used and any further items are ignored.
                GlideImgManager.glideLoader(context, "http://assets.example" + list.get(0).getAd_banner(), ivRecommend1);
                recommendIntent(ivRecommend1, list.get(0));
                ivRecommend1.setVisibility(View.VISIBLE);
                if (size > 1) {
                    GlideImgManager.glideLoader(context, "http://assets.example" + list.get(1).getAd_banner(), ivRecommend2);
                    recommendIntent(ivRecommend2, list.get(1));
                    ivRecommend2.setVisibility(View.VISIBLE);
                    if (size > 2) {
                        GlideImgManager.glideLoader(context, "http://assets.example" + list.get(2).getAd_banner(), ivRecommend3);
                        recommendIntent(ivRecommend3, list.get(2));
                        ivRecommend3.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else {
            llIsRecommend.setVisibility(View.GONE);
        }



    }

    @Override
    public void setRecyclerViewListData(BaseAdapter adapter) {
        // Replaces any adapter already set, so the presenter decides which of the two adapters is
        // shown.
        rv.setAdapter(adapter);
    }

    @Override
    public void loadShowing() {
        // The isShowing checks make repeated show or dismiss calls harmless.
        if (!dialog.isShowing())
            dialog.show();
    }

    @Override
    public void loadDismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void setSuccessSrlOnRefresh() {
        // Stops the spinner that the pull gesture started.
        srl.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own work once the fragment is destroyed.
        if (presenter != null)
            presenter.onDestroy();
    }

    /**
     * 推荐栏跳转
     * @param imageView
     * @param bean
     */
    private void recommendIntent(ImageView imageView,final CourseRecommendBean bean){
        // Each call replaces the image's earlier click listener, so a refreshed list opens the new
        // item. The bean is captured for use when the image is tapped.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item's sort_id picks the screen to open. Cases 2 to 6 pass the matching id
                // field under "id", while case 1 passes the name and the full ad image URL. Any
                // other sort_id makes the tap do nothing.
                switch(bean.getSort_id()){
                    case 1:
                        Intent intent1 = new Intent(context,AdvertisementPiiicActivity.class);
                        intent1.putExtra("name",bean.getName());
                        intent1.putExtra("imgUrl","http://assets.example"+bean.getAd_image());
                        context.startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(context,ConsultDetailActivity.class);
                        intent2.putExtra("id",bean.getArticle_id());
                        context.startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(context,StoreDetailActivity.class);
                        intent3.putExtra("id",bean.getCompany_store_id());
                        context.startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(context,OnlineCourseDetailActivity.class);
                        intent4.putExtra("id",bean.getClass_online_id());
                        context.startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(context,UlineCourseDetailActivity.class);
                        intent5.putExtra("id",bean.getClass_offline_id());
                        context.startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6 = new Intent(context,TeacherDetailActivity.class);
                        intent6.putExtra("id",bean.getStore_teacher_id());
                        context.startActivity(intent6);
                        break;

                }
            }
        });
    }
}
