/*
 * Builds a looping carousel of store banners. The ViewPager adapter reports Integer.MAX_VALUE
 * pages and maps each position to a banner by modulo, so forward swiping never reaches an end. A
 * transformer shrinks the pages beside the centre one. A RadioGroup holds one indicator per
 * banner, and onPageSelected keeps it in step. A Handler advances one page every five seconds
 * after a four-second first delay, until onDestroy stops it. Each setData call adds another set of
 * indicator buttons, another page listener and another queued tick.
 */
package com.torteren.ymm.activity.localhot.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.List;

public class StoreDetailHeadView extends FrameLayout {
    private Context context;
    private ViewPager mViewPager;
    private RelativeLayout mViewPagerContainer;
    private RadioGroup rg;

    /**
     * A loop that reschedules itself: each what==1 message moves the pager one page forward and
     * queues the next one 5000 ms later. It only stops when onDestroy removes the pending message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // With Integer.MAX_VALUE pages, +1 stays in range, and the adapter's modulo wraps
                // from the last banner back to the first.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                handler.sendEmptyMessageDelayed(1, 5000);
            }
        }
    };

    public StoreDetailHeadView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public StoreDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_store_detail_head, this);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPagerContainer = (RelativeLayout) findViewById(R.id.viewPagerContainer);
        rg = (RadioGroup) findViewById(R.id.rg);
    }

    public void setData(List<StoreDetailBean.BannerListBean> list) {
        // A null list leaves the carousel untouched. An empty list still runs initViewPager, but
        // no adapter is set.
        if (list == null) {
            return;
        }
        initViewPager(list);
    }

    private void initViewPager(final List<StoreDetailBean.BannerListBean> bannerList) {
        //宽高参数
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(SPConfig.mWidth * 8 / 10, SPConfig.mWidth * 5 / 10);
        // Turning clipping off on both the pager and its container lets the neighbouring pages
        // show in the side margins around the narrower pager.
        mViewPager.setClipChildren(false);
        mViewPagerContainer.setClipChildren(false);
        mViewPager.setLayoutParams(param);
        // The adapter is created only for a non-empty list, because its modulo would divide by
        // zero on an empty one.
        if (bannerList != null && bannerList.size() > 0) {
            //设置适配器
            MyPagerAdapter mAdapter = new MyPagerAdapter(bannerList);
            mViewPager.setAdapter(mAdapter);
        }
        //设置动画
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        //设置缓存的数量
        mViewPager.setOffscreenPageLimit(3);
        //添加指示器
        addRadioButton(context, rg, bannerList);
        //设置触摸事件
        mViewPagerContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //只要触发了touch事件，就把这个事件丢给viewpager进行处理
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (bannerList.size() > 0) {
                    // The modulo turns the endless position into a banner index. For example, with
                    // 3 banners, position 7 gives index 1, which is radio button id 700.
                    int index = position % bannerList.size();
                    //切换指示器
                    RadioButton radioButton = (RadioButton) rg.findViewById(index + 699);
                    // Guards against an id with no matching button, so a missing indicator does
                    // not crash the selection.
                    if (radioButton == null) {
                        return;
                    }
                    radioButton.setChecked(true);
                }
            }
        });
        // The first tick fires after 4 s, and the handler then repeats every 5 s.
        handler.sendEmptyMessageDelayed(1, 4000);
    }

    /**
     * Scales pages by their distance from the centre. At position 0 the factor is 0.85 + 1 × 0.15
     * = 1.0, at ±0.5 it is 0.925, and at ±1 it is 0.85. Pages further out stay fixed at 0.85.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);

            } else if (position <= 1) { // [-1,1]
                //转化大小
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = MIN_SCALE + (MAX_SCALE - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);

                if (position > 0) {
                    // Pages to the right move left, and pages to the left move right, by twice the
                    // scale factor in pixels, about 1.7 to 2 px.
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }

                view.setScaleY(scaleFactor);

            } else {
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }

    class MyPagerAdapter extends PagerAdapter {
        private List<StoreDetailBean.BannerListBean> bannerList;

        public MyPagerAdapter(List<StoreDetailBean.BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        @Override
        public int getCount() {
            // The pager starts at item 0, so only forward movement wraps around; there is nothing
            // to the left of the first page.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, returned from instantiateItem, so
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(getContext());
            // bannerList is non-empty here, because initViewPager only builds the adapter for a
            // non-empty list, so the modulo is safe.
            int index = position % bannerList.size();
            GlideImgManager.glideLoader(context, "http://web.storefront.example" + bannerList.get(index).getImage(), iv, 5);
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewPager mViewPager = (ViewPager) container;
            mViewPager.addView(iv);

            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            ViewPager mViewPager = (ViewPager) container;
            // Removing the view lets pages that fall outside the offscreen limit release their
            // ImageViews.
            mViewPager.removeView((ImageView) object);
        }
    }

    private void addRadioButton(Context context, RadioGroup rg, List<StoreDetailBean.BannerListBean> bannerList) {
        //循环添加按钮指示器
        if (bannerList != null) {
            for (int i = 0; i < bannerList.size(); i++) {
                RadioButton rbtn = (RadioButton) LayoutInflater.from(context).inflate(R.layout.rb_main_recomment_banner, rg, false);
                // Ids start at 699 so that onPageSelected can find a banner's button with index +
                // 699.
                rbtn.setId(i + 699);
                //加入到RadioGroup中
                rg.addView(rbtn);
                // The first button is checked at the start to match page 0.
                if (i == 0) {//默认选中第一个
                    rbtn.setChecked(true);
                }
            }
        }
    }

    public void onDestroy() {
        if (handler != null) {
            // Removing pending what==1 messages breaks the five-second loop, so the owner must
            // call this when the screen goes away.
            handler.removeMessages(1);
            handler = null;
        }
    }
}
