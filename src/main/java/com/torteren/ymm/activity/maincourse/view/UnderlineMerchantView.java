/*
 * Shows the first store from a course's store list in a merchant card, which stays hidden until
 * setData receives a non-null bean. setData fills the name, star rating, distance and address from
 * store 0 and wires up the taps. The phone icon opens a call dialog, the card body opens the store
 * detail screen, and the address row shows a map dialog through the passed activity's fragment
 * manager. The header opens a screen that receives the whole store list. The phone helper and the
 * map dialog are created on the first tap and reused after that.
 */
package com.torteren.ymm.activity.maincourse.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.maincourse.ApplyMerchantActivity;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.util.TelPhoneUtil;
import com.torteren.ymm.view.CustomRatingBar;
import com.torteren.ymm.view.MapDialogFragment;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class UnderlineMerchantView extends FrameLayout {

	private Context context;

	private LinearLayout llMerchant;
	private TextView tv_count, tv_title, tv_score, tv_distance, tv_location, tv_location_explain;
	private CustomRatingBar rating_bar;
	private ImageView iv_phone;
	private LinearLayout ll_content;
	private RelativeLayout rl_view_address;
	private MapDialogFragment mapDialogFragment;
	private TelPhoneUtil telPhoneUtil;

	public UnderlineMerchantView(@NonNull Context context) {
		super(context);
		this.context = context;
		init();
	}

	public UnderlineMerchantView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater.from(context).inflate(R.layout.layout_underline_merchant, this);
		llMerchant = findViewById(R.id.ll_merchant);
		tv_count = findViewById(R.id.tv_count);
		tv_title = findViewById(R.id.tv_title);
		tv_score = findViewById(R.id.tv_score);
		tv_distance = findViewById(R.id.tv_distance);
		rating_bar = findViewById(R.id.rating_bar);
		tv_location = findViewById(R.id.tv_location);
		tv_location_explain = findViewById(R.id.tv_location_explain);
		iv_phone = findViewById(R.id.iv_phone);
		ll_content = findViewById(R.id.ll_content);
		rl_view_address = findViewById(R.id.rl_view_address);

		// Starts hidden so an empty card is never shown; if setData gets a null bean, the card
		// stays hidden.
		setVisibility(GONE);
	}

	public void setData(final UlineCourseDetailActivity activity, UlineCourseDetailBean bean) {
		if (bean == null) return;
		setVisibility(VISIBLE);
		final List<UlineCourseDetailBean.StoreListBean> store_list = bean.getStore_list();
		// The count reflects every store, while only index 0 is shown in detail; store_list is
		// read without a null check.
		tv_count.setText("(" + store_list.size() + ")");
		if (store_list.size() > 0) {
			final UlineCourseDetailBean.StoreListBean storeListBean = store_list.get(0);
			tv_title.setText(storeListBean.getName());
			rating_bar.setStar(storeListBean.getScore() / 2f);
			tv_score.setText(storeListBean.getScore() + "");
			// The distance is treated as metres: anything over 50000 is hidden, 1234 shows as
			// "1.23km", 800 as "800m", and exactly 50000 as "50.00km".
			int distance = storeListBean.getDistance();
			if (distance > 50000) {
				tv_distance.setVisibility(GONE);
			} else {
				tv_distance.setVisibility(VISIBLE);
				if (distance >= 1000) {
					DecimalFormat decimalFormat = new DecimalFormat("0.00");
					String result = decimalFormat.format((float) distance / 1000);
					tv_distance.setText(result + "km");
				} else {
					tv_distance.setText(distance + "m");
				}
			}
			iv_phone.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (telPhoneUtil == null) telPhoneUtil = new TelPhoneUtil();
					telPhoneUtil.hintDialog(context, "", storeListBean.getTel());
				}
			});
			tv_location.setText(storeListBean.getAddress());
			tv_location_explain.setText(storeListBean.getAddress_before());
			ll_content.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, StoreDetailActivity.class);
					intent.putExtra("id", storeListBean.getId());
					context.startActivity(intent);
				}
			});
			rl_view_address.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mapDialogFragment == null) {
						// Built once from the store captured when it is first tapped; later taps
						// show that same dialog.
						mapDialogFragment = new MapDialogFragment().newInstance(storeListBean.getLongitude(), storeListBean.getLatitude(), storeListBean.getAddress());
					}
					mapDialogFragment.show(activity.getFragmentManager(), "");
				}
			});
		}
		llMerchant.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ApplyMerchantActivity.class);
				// The cast succeeds only if the runtime list implements Serializable; this
				// listener is set even when the list is empty.
				intent.putExtra("list", (Serializable) store_list);
				context.startActivity(intent);
			}
		});
	}
}
