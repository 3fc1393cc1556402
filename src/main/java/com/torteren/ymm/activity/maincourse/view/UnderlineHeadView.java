/*
 * Fills a course detail header from a UlineCourseDetailBean: title, star rating, lowest price,
 * sales count, a looping banner pager with radio-button indicators, and a tag list of class
 * options whose selection drives the price breakdown. Both constructors inflate the layout and
 * cache child views through init, which must happen before setData reads those fields. setData
 * calls initViewPager, which sets up the adapter, page transformer and indicators, then starts a
 * five-second auto-advance through the shared handler. Detaching removes the pending advance
 * message, and reattaching reschedules it once the pager has an adapter.
 */
package com.torteren.ymm.activity.maincourse.view;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UnderlineHeadView extends FrameLayout {

	/**
	 * Kept so tag views can be inflated and banner images loaded after construction.
	 */
	private Context context;

	private ViewPager mViewPager;
	private RelativeLayout mViewPagerContainer;
	private RadioGroup rg;
	private CustomRatingBar rating_bar;
	private TextView tv_title, tv_count, tv_price, tv_sold;
	private TagFlowLayout tfl_head;
	/**
	 * Holds only the most recently inflated tag view, because each getView call overwrites it.
	 */
	private TextView tv;
	private LinearLayout ll_check;
	private TextView tv_course_info, tv_shop_price, tv_discount_price, tv_total_price;

	public UnderlineHeadView(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public UnderlineHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	/**
	 * Inflates into this FrameLayout as parent, so the layout's views become children here and
	 * findViewById can locate them.
	 */
	public void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_underline_head, this);
		mViewPager = findViewById(R.id.viewpager);
		mViewPagerContainer = findViewById(R.id.viewPagerContainer);
		rg = findViewById(R.id.rg);
		rating_bar = findViewById(R.id.rating_bar);
		tv_title = findViewById(R.id.tv_title);
		tv_count = findViewById(R.id.tv_count);
		tv_price = findViewById(R.id.tv_price);
		tv_sold = findViewById(R.id.tv_sold);
		tfl_head = findViewById(R.id.tfl_head);
		tv_course_info = findViewById(R.id.tv_course_info);
		tv_shop_price = findViewById(R.id.tv_shop_price);
		tv_discount_price = findViewById(R.id.tv_discount_price);
		tv_total_price = findViewById(R.id.tv_total_price);

		ll_check = findViewById(R.id.ll_check);
	}

	public void setData(UlineCourseDetailBean bean) {
		if (bean == null) return;
		tv_title.setText(bean.getName());
		// The score is halved for the star bar, so a score of 9 shows 4.5 stars while tv_count
		// shows the raw 9.
		rating_bar.setStar(bean.getScore() / 2f);
		tv_count.setText(bean.getScore() + "");
		tv_price.setText("¥" + bean.getMin_price());
		tv_sold.setText("已售" + bean.getSales());
		initViewPager(bean.getBanner_list());

		// Captured as final so the adapter and the selection listener index into the same list
		// that the tag positions come from; it is read without a null check.
		final List<UlineCourseDetailBean.ClassInfoBean> class_info = bean.getClass_info();
		final TagAdapter<UlineCourseDetailBean.ClassInfoBean> mTagAdapter = new TagAdapter<UlineCourseDetailBean.ClassInfoBean>(class_info) {
			@Override
			public View getView(FlowLayout parent, int position, UlineCourseDetailBean.ClassInfoBean s) {
				tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_commit_order_tagflow_item, tfl_head, false);
				tv.setText(s.getName());
				return tv;
			}
		};
		tfl_head.setAdapter(mTagAdapter);
		tfl_head.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {
				// Each selected position overwrites the same fields, so when several tags are
				// selected the one the iterator reaches last is displayed; an empty set resets
				// every price to zero and clears the info text.
				Iterator<Integer> iterator = selectPosSet.iterator();
				if (!selectPosSet.isEmpty()) {
					while (iterator.hasNext()) {
						Integer next = iterator.next();
						double price = class_info.get(next).getPrice();
						double activity_price = class_info.get(next).getActivity_price();
						tv_shop_price.setText("¥ " + price);
						tv_discount_price.setText("¥ " + sub(price, activity_price));
						tv_total_price.setText("" + activity_price);
						tv_price.setText("¥" + activity_price);
						tv_course_info.setText("课程节数：" + class_info.get(next).getLesson_number() + "节  课程时长：" + class_info.get(next).getLesson_time() + "分钟");
					}
				} else {
					tv_shop_price.setText("¥ 0.00");
					tv_discount_price.setText("¥ 0.00");
					tv_total_price.setText(" 0.00");
					tv_price.setText("¥ 0.00");
					tv_course_info.setText("");
				}
			}
		});
		// Marks the first tag as selected; the block below then fills the breakdown for index 0
		// directly and shows ll_check only when at least one class exists.
		mTagAdapter.setSelectedList(0);
		if (class_info.size() > 0) {
			ll_check.setVisibility(VISIBLE);
			double price = class_info.get(0).getPrice();
			double activity_price = class_info.get(0).getActivity_price();
			// Example: price 199.9 and activity price 149.9 give a discount of 50.0.
			double sub = sub(price, activity_price);
			tv_shop_price.setText("¥ " + price);
			tv_discount_price.setText("¥ " + sub);
			tv_total_price.setText("" + activity_price);
			tv_price.setText("¥" + activity_price);
			tv_course_info.setText("课程节数：" + class_info.get(0).getLesson_number() + "节  课程时长：" + class_info.get(0).getLesson_time() + "分钟");
		} else {
			ll_check.setVisibility(GONE);
		}
	}

	private void initViewPager(final List<UlineCourseDetailBean.BannerListBean> banner_list) {
		// Integer arithmetic multiplies before dividing, so an mWidth of 1080 gives an 864 by 540
		// pixel pager.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((SPConfig.mWidth * 8 / 10), SPConfig.mWidth * 5 / 10);
		// With clipping off on both the pager and its container, neighbouring pages can draw
		// outside the pager's narrower bounds and show at the sides.
		mViewPager.setClipChildren(false);
		mViewPagerContainer.setClipChildren(false);
		mViewPager.setLayoutParams(layoutParams);
		mViewPager.setAdapter(new MyPagerAdapter(banner_list));
		mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// Keeps up to three pages alive on each side, so the side pages stay drawn and scaled.
		mViewPager.setOffscreenPageLimit(3);
		addRadioButton(context, rg, banner_list);
		// Touches landing on the container outside the pager are forwarded to it, so swiping on a
		// visible side page also scrolls.
		mViewPagerContainer.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mViewPager.dispatchTouchEvent(event);
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (banner_list.size() > 0) {
					// Example: with 3 banners, position 7 gives index 1, which selects the
					// indicator with id 700.
					int index = position % banner_list.size();
					// Indicator ids are offset by 699, see addRadioButton
					RadioButton radioButton = rg.findViewById(699 + index);
					if (radioButton == null) return;
					radioButton.setChecked(true);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// The first advance fires five seconds after setup; from then on handleMessage reschedules
		// itself.
		handler.sendEmptyMessageDelayed(1, 5000);
	}

	// Advances the banner to the next page every five seconds
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Moves forward by one virtual page; because getCount is Integer.MAX_VALUE
				// whenever banners exist, the index keeps growing and the modulo in the adapter
				// wraps it back onto the banners.
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
				handler.sendEmptyMessageDelayed(1, 5000);
			}
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes auto-advance when the view is shown again after the banner was set up
		if (mViewPager != null && mViewPager.getAdapter() != null) {
			// Removing first means a reattach never leaves two pending messages, which would
			// double the advance rate.
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 5000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops the pending advance so the detached view is no longer paged.
		handler.removeMessages(1);
		super.onDetachedFromWindow();
	}

	/**
	 * Adds one indicator per banner with id 699 plus its index, so onPageSelected can find it by
	 * index; the first indicator is checked to match page 0, and a null list adds none.
	 */
	private void addRadioButton(Context context, RadioGroup rg, List<UlineCourseDetailBean.BannerListBean> list) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				LayoutInflater inflater = LayoutInflater.from(context);
				RadioButton rb = (RadioButton) inflater.inflate(R.layout.rb_main_recomment_banner, rg, false);
				rb.setId(699 + i);
				rg.addView(rb);
				if (i == 0) {
					rb.setChecked(true);
				}
			}
		}
	}

	class MyPagerAdapter extends PagerAdapter {
		private List<UlineCourseDetailBean.BannerListBean> banner_list;

		public MyPagerAdapter(List<UlineCourseDetailBean.BannerListBean> banner_list) {
			this.banner_list = banner_list;
		}

		@Override
		public int getCount() {
			// Endless paging over the banners; nothing to page through without any
			return banner_list == null || banner_list.isEmpty() ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(getContext());
			// The modulo folds the large virtual position onto a real banner index, and the image
			// path is appended to the fixed prefix.
			int index = position % banner_list.size();
			GlideImgManager.glideLoader(context, "http://cdn.example" + banner_list.get(index).getImg(), imageView, 5);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same ImageView that instantiateItem returned; isViewFromObject relies on
			// the page object being that view itself.
			container.removeView((ImageView) object);
		}
	}

	/**
	 * Scales each page by its distance from the centre: 1.0 for the centred page, falling linearly
	 * to 0.85 at one page away or further.
	 */
	class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MAX_SCALE = 1.0f;
		private static final float MIN_SCALE = 0.85f;

		@Override
		public void transformPage(View view, float position) {
			if (position < -1) {
				view.setScaleX(MIN_SCALE);
				view.setScaleY(MIN_SCALE);
			} else if (position <= 1) {
				// Example: position 0.5 gives 0.85 + 0.5 × 0.15 = 0.925, and the page shifts 1.85
				// pixels toward the centre.
				float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
				view.setScaleX(scaleFactor);
				if (position > 0) {
					view.setTranslationX(-scaleFactor * 2);
				} else if (position < 0) {
					view.setTranslationX(scaleFactor * 2);
				}
				view.setScaleY(scaleFactor);
			} else {
				view.setScaleX(MIN_SCALE);
				view.setScaleY(MIN_SCALE);
			}
		}
	}

	@NonNull
	private Double sub(Double v1, Double v2) {
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return new Double(b1.subtract(b2).doubleValue());
	}
}
