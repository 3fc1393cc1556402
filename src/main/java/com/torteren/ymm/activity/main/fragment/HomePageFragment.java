/*
 * Home page fragment that inflates its layout once, binds its widgets and acts as the
 * IHomePageFragment view for HomePagePresenter. The presenter is built on the first load that
 * happens while the fragment is visible, and it receives the store and course adapters built in
 * initData. The set* callbacks fill each section: banner, top recommendation, category grid,
 * theatre, online videos, local hot spots, daily picks and experts, plus the RecyclerView adapter.
 * Each one hides its section when given null or an empty list. User actions such as pull to
 * refresh, the store/course radio switch and the daily change button call back into the presenter.
 * rbSelectCid is shared between the radio listener and the refresh listener, so a refresh targets
 * the tab that is currently selected.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.LocalHotActivity;
import com.torteren.ymm.activity.localhot.TheatreActivity;
import com.torteren.ymm.activity.localhot.TheatreVideoPlayActivity;
import com.torteren.ymm.activity.mainhome.ConsultDetailActivity;
import com.torteren.ymm.activity.mainhome.SelectCityActivity;
import com.torteren.ymm.activity.mainhome.adapter.GvItemAdapter;
import com.torteren.ymm.activity.mainhome.adapter.HomeBannerHolderView;
import com.torteren.ymm.activity.mainhome.adapter.HomeLocalHotBannerHolderView;
import com.torteren.ymm.activity.mainhome.adapter.SelectCourseAdapter;
import com.torteren.ymm.activity.mainhome.adapter.SelectStoreAdapter;
import com.torteren.ymm.activity.mainhome.bean.DialyRecommendBean;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;
import com.torteren.ymm.activity.mainhome.bean.HomeLocalHotBean;
import com.torteren.ymm.activity.mainhome.bean.HomeOnlineVideoBean;
import com.torteren.ymm.activity.mainhome.bean.HomeTheatreBean;
import com.torteren.ymm.activity.mainhome.bean.SeniorExpertBean;
import com.torteren.ymm.activity.mainhome.bean.TopRecommendBean;
import com.torteren.ymm.activity.mainhome.interfaces.IHomePageFragment;
import com.torteren.ymm.activity.mainhome.presenter.HomePagePresenter;
import com.torteren.ymm.activity.mainhome.recordplay.CategoryUtils;
import com.torteren.ymm.activity.mainhome.view.DailyRecommendView;
import com.torteren.ymm.activity.mainhome.view.OnlineVideoView;
import com.torteren.ymm.activity.mainhome.view.SeniorExpertView;
import com.torteren.ymm.activity.mainmy.bean.HomeBannerBean;
import com.torteren.ymm.activity.search.SearchActivity;
import com.torteren.ymm.activity.teacher.AllTeacherActivity;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.MySwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 声明：首页，在线剧场，线下门店
 */
public class HomePageFragment extends BaseFragment implements IHomePageFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so all of these views are null until the layout
     * has been inflated.
     */
    @BindView(R.id.iv_search) ImageView ivSearch;
    @BindView(R.id.homepage_search) TextView homepageSearch;
    @BindView(R.id.homepage_city) TextView homepageCity;
    @BindView(R.id.toolbarLayout) CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.banner) ConvenientBanner banner;
    @BindView(R.id.homepage_srl) MySwipeRefreshLayout homepageSrl;
    @BindView(R.id.home_radio_group) RadioGroup homeRadioGroup;
    @BindView(R.id.homepage_rb_store) RadioButton homepageRbStore;
    @BindView(R.id.homepage_rb_course) RadioButton homepageRbCourse;
    @BindView(R.id.homepage_rv) RecyclerView homepageRv;
    @BindView(R.id.appbar) AppBarLayout appbar;
    @BindView(R.id.rl_search) RelativeLayout rlSearch;
    @BindView(R.id.ll_city) LinearLayout llCity;

    @BindView(R.id.iv_theatre_more) ImageView ivTheatreMore;
    @BindView(R.id.ll_theatre) LinearLayout llTheatre;
    @BindView(R.id.iv_theatre01) ImageView ivTheatre01;
    @BindView(R.id.tv_theatre_title) TextView tvTheatreTitle;
    @BindView(R.id.tv_theatre_des) TextView tvTheatreDes;
    @BindView(R.id.ll_theatre_isTheatre) LinearLayout llTheatreIsTheatre;

    @BindView(R.id.ll_top_recommend) LinearLayout llTopRecommend;  // 悬停
    @BindView(R.id.tv_top_recommend) TextView tvTopRecommend;

    @BindView(R.id.homepage_gv) GridView homepageGv;

    @BindView(R.id.homepage_senior_one) SeniorExpertView homepageSeniorOne;
    @BindView(R.id.homepage_senior_two) SeniorExpertView homepageSeniorTwo;
    @BindView(R.id.homepage_senior_three) SeniorExpertView homepageSeniorThree;
    @BindView(R.id.ll_more_expert) LinearLayout llMoreExpert;
    @BindView(R.id.ll_isexpert)LinearLayout llIsexpert;

    @BindView(R.id.ll_local_hot)LinearLayout llLocalHot; //本地热点轮播图
    @BindView(R.id.hot_banner)ConvenientBanner hotBanner;
    @BindView(R.id.ll_local_isHot)LinearLayout llLocalIsHot;

    @BindView(R.id.tv_dialy_change)TextView tvDialyChange;
    @BindView(R.id.ll_dialy_recommend) LinearLayout llDialyRecommend;//每日推荐
    @BindView(R.id.ll_isdialy)LinearLayout llIsdialy;

    @BindView(R.id.ll_online_isvideo) LinearLayout llOnlineIsvideo;
    @BindView(R.id.homepage_ll_online) LinearLayout homepageLlOnline; //在线视频
    @BindView(R.id.iv_online1)ImageView ivOnline1;
    @BindView(R.id.iv_online2)ImageView ivOnline2;
    @BindView(R.id.iv_online3)ImageView ivOnline3;


    @BindView(R.id.iv_theatre_group) LinearLayout ivTheatreGroup;//剧场分组视频

    @BindView(R.id.iv_theatre02) ImageView ivTheatre02;
    @BindView(R.id.iv_theatre03) ImageView ivTheatre03;
    @BindView(R.id.iv_theatre04) ImageView ivTheatre04;
    @BindView(R.id.iv_theatre05) ImageView ivTheatre05;
    @BindView(R.id.iv_theatre06) ImageView ivTheatre06;

    /**
     * Cached root view. Later onCreateView calls return it as is, so inflation, binding and
     * initData run once for each fragment instance.
     */
    private View view;
    /**
     * Set to true after the first lazyLoad that passes its checks. It stops later calls from
     * building the presenter again or registering duplicate listeners.
     */
    private boolean isShow = false;  // 请求接口是否过
    /**
     * The host activity captured at first inflation. It is used for intents, adapters, image loads
     * and the loading dialog.
     */
    private Context context;
    /**
     * Set to true once views are bound. lazyLoad also needs BaseFragment's isVisible before it
     * does any work.
     */
    private boolean isPrepared;
    /**
     * Loading dialog from Config.getLoading. loadShowing and loadDismiss toggle it only when its
     * state differs, so repeated calls are harmless.
     */
    private Dialog dialog;

    private SelectStoreAdapter selectStoreAdapter;     // 线下选门店适配器
    private SelectCourseAdapter selectCourseAdapter;   // 线下选课适配器
    private HomePagePresenter homePagePresenter;
    /**
     * Passed to srlOnRefresh, so a pull refresh reloads the tab that is selected. The radio
     * listener updates it, and it starts at 1 because the store tab is the default.
     */
    private int rbSelectCid = 1;  // 门店=1  线下选课=2

    /**
     * Replaced wholesale by setGridViewAdapter. The search screen receives it as a Serializable
     * extra.
     */
    private List<HomeCategoryBean> categoryList = new ArrayList<>();  // 分类数据源
    /**
     * Article id of the top recommendation bar. The value -1 means none has arrived yet, and
     * clicks on the bar are then ignored.
     */
    private int topRecommendId = -1; // 悬停文字ID

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only on the first call. A fragment whose view is recreated reuses the cached
        // tree together with the data already loaded into it.
        if (view == null) {
            // Inflating with a null root attaches no parent, so the framework adds the view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_homepage, null);
            ButterKnife.bind(this, view);
            context = getActivity();
            isPrepared = true;
            dialog = Config.getLoading(context);
            // initData must run before lazyLoad. createPresenter passes selectStoreAdapter and
            // selectCourseAdapter to the presenter, and those adapters are only built in initData.
            initData();
            lazyLoad();
        }
        // The cached view may still be attached to the previous container. Detaching it prevents
        // the "specified child already has a parent" IllegalStateException when the framework adds
        // it again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The city label is read from SPConfig.city once here. This class never sets it again.
        homepageCity.setText(SPConfig.city);
        homepageGv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        selectStoreAdapter = new SelectStoreAdapter(context);
        selectCourseAdapter = new SelectCourseAdapter(context);

        // A span count of 1 makes the grid a single-column vertical list for the store or course
        // items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        homepageRv.setLayoutManager(gridLayoutManager);
        homepageSrl.setColorSchemeResources(R.color.colorRed);
    }

    @Override
    protected void lazyLoad() {
        // This may be called more than once, from onCreateView and on visibility changes. It
        // proceeds only when views are bound, the fragment is visible and it has not yet run.
        if (!isPrepared || !isVisible || isShow) {
            return;
        }
        // The presenter is created before the listeners are attached. Every listener that calls it
        // therefore finds it already built.
        createPresenter();     // 加载数据
        initListener();        // 事件监听
        isShow = true;
    }

    /**
     * 设置事件监听
     */
    private void initListener() {
        // 下拉刷新
        homepageSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This null check means a refresh fired before the presenter exists does nothing,
                // and the spinner keeps running.
                if (homePagePresenter != null) {
                    homePagePresenter.srlOnRefresh(rbSelectCid);
                }
            }
        });

        // The offset is 0 when the app bar is fully expanded and negative while it collapses. Pull
        // to refresh is enabled only at offset 0, so a downward scroll of the list does not start
        // a refresh.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i >= 0) {
                    homepageSrl.setEnabled(true);
                } else {
                    homepageSrl.setEnabled(false);
                }
            }
        });

        // 选门店，选课程
        homeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button. Each branch records the tab in
                // rbSelectCid and tells the presenter which adapter to show, true for stores and
                // false for courses.
                switch (i) {
                    case R.id.homepage_rb_store://选门店
                        if (homePagePresenter != null) {
                            // In this branch rbSelectCid changes only when the presenter exists.
                            // The course branch sets it unconditionally.
                            rbSelectCid =1;
                            homePagePresenter.switchRbSelect(true);
                        }
                        break;
                    case R.id.homepage_rb_course://选课程
                        rbSelectCid = 2;
                        if (homePagePresenter != null) {
                            homePagePresenter.switchRbSelect(false);
                        }
                        break;
                }
            }
        });


        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // 选择城市
                Intent intent = new Intent(context, SelectCityActivity.class);
                startActivity(intent);
            }
        });

        rlSearch.setOnClickListener(new View.OnClickListener() {//搜索
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                // The current category list goes to the search screen. The cast works only if the
                // list object is Serializable, such as an ArrayList.
                intent.putExtra("categoryList",(Serializable)categoryList);
                startActivity(intent);
            }
        });

        // 在线剧场
        ivTheatreMore.setOnClickListener(new View.OnClickListener() { // 查看更多在线剧场
            @Override
            public void onClick(View view) {
                // This starts the activity through the activity context rather than through the
                // fragment.
                context.startActivity(new Intent(context, TheatreActivity.class));
            }
        });

        llLocalHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击跳转
                startActivity(new Intent(context, LocalHotActivity.class));
            }
        });
        // 每日推荐切换
        tvDialyChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  // 每日推荐信息切换
                 // Asks the presenter for a fresh set of daily recommendations. The result comes
                 // back through setDialyRecommendData.
                 homePagePresenter.dialyRecommendData();
            }
        });

        // 更多大咖
        llMoreExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // 跳转到所有老师页面
                Intent intent = new Intent(context, AllTeacherActivity.class);
                startActivity(intent);
            }
        });

        // 悬停文字跳转
        llTopRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until setTopRecommend has supplied a real article id.
                if (topRecommendId != -1) {
                    Intent intent = new Intent(context, ConsultDetailActivity.class);
                    intent.putExtra("id", topRecommendId);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 加载数据
     */
    private void createPresenter() {
        // The presenter is built once and given both list adapters. It can then fill them and pass
        // the chosen one to setRecyclerViewListData.
        if (homePagePresenter == null) {
            homePagePresenter = new HomePagePresenter(this, selectStoreAdapter, selectCourseAdapter);
        }
    }

    // =========== V层处理方法 =================//
    @Override
    public void setBannerAdapter(List<HomeBannerBean> list) {
        // A null or empty list hides the whole banner. A non-empty list rebuilds its pages on
        // every call.
        if (list != null && list.size() > 0 ) {
            banner.setVisibility(View.VISIBLE);
            CBViewHolderCreator holderCreator = new CBViewHolderCreator<HomeBannerHolderView>() {
                @Override
                public HomeBannerHolderView createHolder() {
                    return new HomeBannerHolderView(getActivity());
                }
            };
            banner.setPages(holderCreator, list)
                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            // A single page neither loops nor auto-turns. With two or more pages the banner loops
            // and turns every 4000 ms.
            if (list.size() == 1) {
                banner.setCanLoop(false);
            } else {
                banner.setCanLoop(true);
                banner.startTurning(4000);
            }
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    // banner下面的悬停文字
    @Override
    public void setTopRecommend(TopRecommendBean topRecommendBean) {
        // A null bean hides the bar but keeps the previous topRecommendId. That id stays visible
        // to the click listener, although the hidden bar cannot be tapped.
        if (topRecommendBean == null) {
            llTopRecommend.setVisibility(View.GONE);
        } else {
            llTopRecommend.setVisibility(View.VISIBLE);
            tvTopRecommend.setText(topRecommendBean.getName());
            // The article id is stored for the click listener, which opens ConsultDetailActivity
            // with it.
            topRecommendId = topRecommendBean.getArticle_id();
        }
    }

    // 线上线下
    @Override
    public void setGridViewAdapter(List<HomeCategoryBean> list) {
        // The list reference is kept for the search screen and also registered with the
        // CategoryUtils singleton. Each call creates a new grid adapter.
        categoryList = list;
        CategoryUtils.getInstance().setCategoryList(list);
        GvItemAdapter gvItemAdapter = new GvItemAdapter(context, list);
        homepageGv.setAdapter(gvItemAdapter);
    }

    // 在线剧场
    @Override
    public void setTheatreData(final ArrayList<HomeTheatreBean> theatreList) {
        if (theatreList != null && theatreList.size() > 0) {
            llTheatreIsTheatre.setVisibility(View.VISIBLE);

            // Item i is shown in the i-th child of ivTheatreGroup. Each child is a LinearLayout
            // with the image at index 0 and the title at index 1, and items beyond the child count
            // are skipped. For example, 4 items fill children 0 to 3.
            for (int i = 0; i < theatreList.size(); i++) {
                if (i < ivTheatreGroup.getChildCount()) {
                    final LinearLayout linearLayout = (LinearLayout) ivTheatreGroup.getChildAt(i);
                    //获取LinearLayout对象下的某个View对象
                    final ImageView imageView = (ImageView) linearLayout.getChildAt(0);
                    TextView textView = (TextView) linearLayout.getChildAt(1);
                    textView.setText(theatreList.get(i).getName());
                    // The child is made visible explicitly because the trailing loop may have
                    // hidden it during an earlier call with a shorter list.
                    linearLayout.setVisibility(View.VISIBLE);
                    //imageView设置一个Tag
                    imageView.setTag(R.string.my_tag_id, i+"");
                    // The cover path from the bean is appended to a fixed host prefix to form the
                    // image URL.
                    GlideImgManager.glideLoader(context, "http://web.media-site.example"+theatreList.get(i).getCover(), imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int index = Integer.parseInt((String) imageView.getTag(R.string.my_tag_id));
                            String videoUrl = theatreList.get(index).getVideo_LD();
                            // An empty or null low-definition video URL shows a toast instead of
                            // opening the player. Otherwise the id, URL and title go to
                            // TheatreVideoPlayActivity.
                            if (!TextUtils.isEmpty(videoUrl) && !TextUtils.equals(videoUrl, "")) {
                                Intent intent = new Intent(context, TheatreVideoPlayActivity.class);
                                intent.putExtra("id", theatreList.get(index).getId());
                                intent.putExtra("videoUrl", videoUrl);
                                intent.putExtra("title", theatreList.get(index).getName());
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort(context, "视频地址错误");
                            }
                        }
                    });
                }
            }
            // Children with no matching item are hidden. With 4 items and 6 children, children 4
            // and 5 become GONE, which clears any left over from a longer earlier list.
            for (int i = theatreList.size(); i < ivTheatreGroup.getChildCount(); i++) {
                ivTheatreGroup.getChildAt(i).setVisibility(View.GONE);
            }
        } else {
            llTheatreIsTheatre.setVisibility(View.GONE);
        }
    }

    // 在线视频
    @Override
    public void setOnlineVideoData(final List<HomeOnlineVideoBean> list) {
        if (list != null && list.size() > 0) {
            llOnlineIsvideo.setVisibility(View.VISIBLE);
            // Previous rows are removed first, so repeated calls replace the video rows instead of
            // appending duplicates.
            homepageLlOnline.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                OnlineVideoView onlineVideoView = new OnlineVideoView(getContext());
                onlineVideoView.setData(list.get(i));
                homepageLlOnline.addView(onlineVideoView);
            }
            //轮播图
            GlideImgManager.glideLoader(context, "http://web.media-site.example" + list.get(0).getAd_banner(), ivOnline1);
            ivOnline1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OnlineCourseDetailActivity.class);
                    intent.putExtra("id",list.get(0).getId());
                    context.startActivity(intent);
                }
            });
            // Slots 2 and 3 are cleared before being refilled. Otherwise an earlier longer list
            // could leave a stale image and click target. With 2 items, ivOnline3 ends up blank
            // and unclickable.
            ivOnline2.setImageDrawable(null);
            ivOnline2.setOnClickListener(null);
            ivOnline3.setImageDrawable(null);
            ivOnline3.setOnClickListener(null);
            // Each extra slot is filled only when the list is long enough. Slot 2 needs at least 2
            // items and slot 3 needs at least 3, while slot 1 always shows item 0.
            if (list.size() > 1) {
            GlideImgManager.glideLoader(context, "http://web.media-site.example" + list.get(1).getAd_banner(), ivOnline2);
            ivOnline2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OnlineCourseDetailActivity.class);
                    intent.putExtra("id",list.get(1).getId());
                    context.startActivity(intent);
                }
            });
            }
            if (list.size() > 2) {
            ivOnline3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OnlineCourseDetailActivity.class);
                    intent.putExtra("id",list.get(2).getId());
                    context.startActivity(intent);
                }
            });
            GlideImgManager.glideLoader(context, "http://web.media-site.example" + list.get(2).getAd_banner(), ivOnline3);
            }
        } else {
            llOnlineIsvideo.setVisibility(View.GONE);
        }
    }

    // 本地热点
    @Override
    public void setLocalHotData(final List<HomeLocalHotBean> list) {
        // The local hot banner follows the same rules as the top banner: it is hidden when the
        // list is null or empty and rebuilt on every call.
        if (list != null && list.size() > 0) {
            llLocalIsHot.setVisibility(View.VISIBLE);
            CBViewHolderCreator holderCreator = new CBViewHolderCreator<HomeLocalHotBannerHolderView>() {
                @Override
                public HomeLocalHotBannerHolderView createHolder() {
                    return new HomeLocalHotBannerHolderView(getActivity());
                }
            };
            hotBanner.setPages(holderCreator, list)
                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            // One item shows a static page. Two or more items loop and auto-turn every 4000 ms.
            if (list.size() == 1) {
                hotBanner.setCanLoop(false);
            } else {
                hotBanner.setCanLoop(true);
                hotBanner.startTurning(4000);
            }

        } else {
            llLocalIsHot.setVisibility(View.GONE);
        }
    }

    // 每日推荐数据
    @Override
    public void setDialyRecommendData(List<DialyRecommendBean> list) {
        if (list != null && list.size() > 0) {
            llIsdialy.setVisibility(View.VISIBLE);
            // Old rows are cleared so that each call, including the one made by the change button,
            // replaces the shown picks.
            llDialyRecommend.removeAllViews();
            // No more than three rows are shown. A list of 5 yields 3 rows, and a list of 2 yields
            // 2.
            int count = 3;
            if (list.size() <= count) {
                count = list.size();
            }
            for (int i = 0; i < count; i++) {
                DailyRecommendView dailyRecommendView = new DailyRecommendView(getContext());
                // The row's position is passed along with its data.
                dailyRecommendView.setData(list.get(i), i);
                llDialyRecommend.addView(dailyRecommendView);
            }
        } else {
            llIsdialy.setVisibility(View.GONE);
        }
    }

    //专家的数据设置
    @Override
    public void setSeniorExpertData(List<SeniorExpertBean> list) {
        if (list != null && list.size() > 0) {
            llIsexpert.setVisibility(View.VISIBLE);
            // The three expert views map to list indexes 0, 1 and 2, and each has its own colour.
            // Extra entries are ignored.
            int size = list.size();
            if (size > 0) {
                homepageSeniorOne.setData(list.get(0), R.color.color_senior_one);
                homepageSeniorOne.setVisibility(View.VISIBLE);
                // Views two and three are hidden first and then shown again only if the list has
                // enough entries. For example, size 2 shows views one and two and leaves three
                // GONE.
                homepageSeniorTwo.setVisibility(View.GONE);
                homepageSeniorThree.setVisibility(View.GONE);
                if (size > 1) {
                    homepageSeniorTwo.setData(list.get(1), R.color.color_senior_two);
                    homepageSeniorTwo.setVisibility(View.VISIBLE);

                    if (size > 2) {
                        homepageSeniorThree.setData(list.get(2), R.color.color_senior_three);
                        homepageSeniorThree.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            llIsexpert.setVisibility(View.GONE);
        }
    }

    // 设置适配器
    @Override
    public void setRecyclerViewListData(BaseAdapter baseAdapter) {
        // The presenter decides whether the store or the course adapter is shown. This method only
        // attaches the adapter it receives.
        homepageRv.setAdapter(baseAdapter);
    }

    @Override
    public void setSuccessSrlOnRefresh() {
        // 刷新成功
        homepageSrl.setRefreshing(false);
    }

    @Override
    public void loadShowing() {
        // The dialog is shown only when it is not already showing, so overlapping requests do not
        // show it twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        // The dialog is dismissed only when it is showing, so a dismiss without a matching show
        // has no effect.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only if lazyLoad ran at least once, hence the null check before
        // releasing it.
        if (homePagePresenter != null) {
            homePagePresenter.onDestory();
        }
    }
}
