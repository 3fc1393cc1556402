/*
 * Home screen for one theatre category, taken from the "categoryId" argument that setFragmentId
 * stores. The view is inflated and bound on the first onCreateView and reused afterwards. lazyLoad
 * creates a TheatrePresenter only when the fragment is prepared and visible, and only once. The
 * presenter receives this fragment as ITheatreFragment and fills the page through its methods: the
 * list adapter, the banner, the visit grid and advert images, and the loading dialog.
 * Pull-to-refresh asks the presenter for fresh data and is enabled only while the app bar is fully
 * expanded.
 */
package com.torteren.ymm.activity.localhot;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.adapter.TheatreAdapter;
import com.torteren.ymm.activity.localhot.adapter.TheatreHeadGvAdapter;
import com.torteren.ymm.activity.localhot.bean.TheatreAdverBean;
import com.torteren.ymm.activity.localhot.bean.TheatreBean;
import com.torteren.ymm.activity.localhot.bean.TheatreHeadBean;
import com.torteren.ymm.activity.localhot.interfaces.ITheatreFragment;
import com.torteren.ymm.activity.localhot.presenter.TheatrePresenter;
import com.torteren.ymm.activity.localhot.view.TheatreBannerHolderView;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.WrapContentGridView;

import java.util.List;

/**
 * 电影 首页
 */
public class TheatreFragment extends BaseFragment implements ITheatreFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.gv)
    WrapContentGridView gv;
    @BindView(R.id.tv_list_data)
    TextView tvListData;
    @BindView(R.id.iv_unline_list)
    RoundedImageView ivUnlineList;
    @BindView(R.id.iv_store_one)
    RoundedImageView ivStoreOne;
    @BindView(R.id.iv_sign_up)
    RoundedImageView ivSignUp;
    @BindView(R.id.iv_store_two)
    RoundedImageView ivStoreTwo;

    private Context context;
    private View view;
    /**
     * Set once the view is bound; until then lazyLoad does nothing.
     */
    private boolean isPrepared;
    /**
     * Set after the first presenter load, so lazyLoad loads at most once per fragment instance.
     */
    private boolean isShow = false;
    private TheatreAdapter adapter;
    private TheatrePresenter presenter;
    /**
     * Category sent to the presenter on every load and refresh, and passed on by the cinema-list
     * advert.
     */
    private int categoryId;
    private Dialog loadDialog;

    /**
     * Returns a new fragment carrying categoryId. The instance it is called on is left
     * unchanged.
     */
    public TheatreFragment setFragmentId(int categoryId) {
        TheatreFragment fragment = new TheatreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only on the first call; later calls reuse the view, so binding, adapter setup and
        // the first lazyLoad happen once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_theatre, null);
            ButterKnife.bind(this, view);

            // Needs arguments such as those setFragmentId provides; a missing key yields 0.
            categoryId = getArguments().getInt("categoryId");

            context = getActivity();
            isPrepared = true;
            loadDialog = Config.getLoading(context);

            initAdapter();

            lazyLoad();
        }
        // A reused view can still be attached to the previous container; detaching it first lets
        // the caller add it again without a parent conflict.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the view is bound, the fragment is visible and nothing has been loaded
        // yet.
        if (!isPrepared || !isVisible || isShow) {
            return;
        }

        createPresenter();
        isShow = true;
    }

    private void initAdapter() {
        adapter = new TheatreAdapter(context);

        srl.setColorSchemeResources(R.color.colorRed);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once; before the first lazyLoad there is no presenter,
                // so the swipe loads nothing.
                srl.setRefreshing(false);
                if (presenter != null) {
                    presenter.data(categoryId, true);
                }
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative once it
                // starts to collapse, so refresh is possible only from the top and does not
                // compete with scrolling.
                if (verticalOffset >= 0) {
                    srl.setEnabled(true);
                } else {
                    srl.setEnabled(false);
                }
            }
        });
    }

    /**
     * Reuses an existing presenter and asks it for this category's data with false; the refresh
     * listener passes true instead.
     */
    private void createPresenter() {
        if (presenter == null) {
            presenter = new TheatrePresenter(context, this);
        }
        presenter.data(categoryId, false);
    }

    // ***************接口********************
    @Override
    public void setMyBaseAdapter(final BaseAdapter baseAdapter) {
        // Callbacks of ITheatreFragment, which the presenter receives in createPresenter; this one
        // also ends any refresh spinner.
        srl.setRefreshing(false);
        // Two columns, except that the last adapter position spans both; with 5 items, positions 0
        // to 3 sit in pairs and position 4 fills a full row.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // getItemCount is read on every lookup, so the full-width row moves with the list
                // as it grows.
                if (i == baseAdapter.getItemCount() - 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rv.setLayoutManager(manager);
        rv.setAdapter(baseAdapter);
    }

    @Override
    public void loadShowing() {
        // Checking the dialog state first makes repeated show or dismiss calls do nothing extra.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void setHeadData(List<TheatreBean> guessLikeList, List<TheatreHeadBean> banner, List<TheatreBean> visitList, List<TheatreAdverBean> advertList) {
        // Each header section is shown only when its list has items, and hidden otherwise.
        if (banner != null && banner.size() > 0) {
            this.banner.setVisibility(View.VISIBLE);
            CBViewHolderCreator holderCreator = new CBViewHolderCreator<TheatreBannerHolderView>() {
                @Override
                public TheatreBannerHolderView createHolder() {
                    return new TheatreBannerHolderView(context);
                }
            };
            this.banner.setPages(holderCreator, banner)
                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // A single page stays put without looping; two or more pages loop and turn every 5000
            // ms.
            if (banner.size() == 1) {
                this.banner.setCanLoop(false);
            } else {
                this.banner.setCanLoop(true);
                this.banner.startTurning(5000);
            }
        } else {
            this.banner.setVisibility(View.GONE);
        }

        if (visitList != null && visitList.size() > 0) {
            llVisit.setVisibility(View.VISIBLE);
            gv.setAdapter(new TheatreHeadGvAdapter(context, visitList));
        } else {
            llVisit.setVisibility(View.GONE);
        }

        // guessLikeList only decides whether the heading text is visible; its items are not used
        // here.
        if (guessLikeList != null && guessLikeList.size() > 0) {
            tvListData.setVisibility(View.VISIBLE);
        } else {
            tvListData.setVisibility(View.GONE);
        }

        // 广告
        if (advertList != null && advertList.size() > 0) {
            // At most the first four adverts are applied, each routed by its sort id to one image
            // slot. A later advert with the same sort id replaces the earlier one's image and
            // click target.
            TheatreAdverBean bean = advertList.get(0);
            adverMethod(bean);
            if (advertList.size() > 1) {
                bean = advertList.get(1);
                adverMethod(bean);
                if (advertList.size() > 2) {
                    bean = advertList.get(2);
                    adverMethod(bean);
                    if (advertList.size() > 3) {
                        bean = advertList.get(3);
                        adverMethod(bean);
                    }
                }
            }
        }
    }

    /**
     * 广告图片
     */
    private void adverMethod(final TheatreAdverBean bean) {
        // Sort ids 7 to 10 each reveal one image slot and load the image from a fixed base address
        // followed by ad_image; any other id changes nothing.
        switch (bean.getSort_id()) {
            case 7: // 7、电影院列表：电影
                ivUnlineList.setVisibility(View.VISIBLE);
                GlideImgManager.glideLoader(context, "http://web.shop.example" + bean.getAd_image(), ivUnlineList);
                ivUnlineList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens TheatreUnlineActivity for this fragment's category.
                        Intent intent = new Intent(context, TheatreUnlineActivity.class);
                        intent.putExtra("categoryId", categoryId);
                        startActivity(intent);
                    }
                });
                break;
            case 8: // 8、点击店铺：电影
                ivStoreOne.setVisibility(View.VISIBLE);
                GlideImgManager.glideLoader(context, "http://web.shop.example" + bean.getAd_image(), ivStoreOne);
                ivStoreOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bean is final, so each listener keeps the store id of the advert it was
                        // set up with.
                        Intent intent = new Intent(context, StoreDetailActivity.class);
                        intent.putExtra("id", bean.getCompany_store_id());
                        startActivity(intent);
                    }
                });
                break;
            case 9: // 9、点击报名：电影
                ivSignUp.setVisibility(View.VISIBLE);
                GlideImgManager.glideLoader(context, "http://web.shop.example" + bean.getAd_image(), ivSignUp);
                break;
            case 10: // 10、点击店铺：电影
                ivStoreTwo.setVisibility(View.VISIBLE);
                GlideImgManager.glideLoader(context, "http://web.shop.example" + bean.getAd_image(), ivStoreTwo);
                ivStoreTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, StoreDetailActivity.class);
                        intent.putExtra("id", bean.getCompany_store_id());
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public TheatreAdapter getMyAdapter() {
        if (adapter != null) {
            return adapter;
        }
        return null;
    }
    // ***************接口********************

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the fragment's destruction on to the presenter, if one was created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
