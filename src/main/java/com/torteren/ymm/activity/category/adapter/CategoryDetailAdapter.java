/*
 * RecyclerView adapter for a category's store list: each row shows a cover image, name, star
 * rating, numeric score, address and a formatted distance, and tapping the row opens
 * StoreDetailActivity with that store's id. The list field is assigned once, in the constructor,
 * from the inherited getDataSet().
 */
package com.torteren.ymm.activity.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.category.bean.CategoryDetailBean;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CategoryDetailAdapter extends BaseAdapter {
	private List<CategoryDetailBean> list = new ArrayList<>();
	private Context context;

	public CategoryDetailAdapter(Context context) {
		this.context = context;
		list = getDataSet();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_category_detail, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		// Only MyViewHolder rows are bound; any other holder type is left untouched.
		if (viewHolder instanceof MyViewHolder) {
			final MyViewHolder holder = (MyViewHolder) viewHolder;
			final CategoryDetailBean bean = list.get(position);
			// The cover value is appended to a fixed image host, so it is expected to be a
			// relative path.
			GlideImgManager.glideLoader(context, "http://img.shop.example" + bean.getCover(), holder.iv, 5);
			holder.tv_title.setText(bean.getName());
			// The score is halved for the star bar but shown whole in the text: a score of 8 gives
			// setStar(4.0f) and the label "8".
			holder.rating_bar.setStar(bean.getScore() / 2.0f);
			holder.tv_score.setText(bean.getScore() + "");
			holder.tv_coordinate.setText(bean.getAddress_before());
			int distanceInt = bean.getDistance();
			// Distances above 50000 hide the label; exactly 50000 is still shown, as "50.00km".
			if (distanceInt > 50000) {
				holder.tv_distance.setVisibility(View.GONE);
			} else {
				holder.tv_distance.setVisibility(View.VISIBLE);
				// From 1000 up the value is divided by 1000 and formatted with two decimals, so
				// 1234 becomes "1.23km" and 1000 becomes "1.00km"; below that it stays whole, so
				// 850 shows "850m".
				if (distanceInt >= 1000) {
					DecimalFormat df = new DecimalFormat("0.00");
					String ddint = df.format(distanceInt / 1000.0f);
					holder.tv_distance.setText(ddint + "km");
				} else {
					holder.tv_distance.setText(distanceInt + "m");
				}
			}
			// The listener captures this row's bean, so the id sent matches the row as it was
			// bound.
			holder.ll_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, StoreDetailActivity.class);
					intent.putExtra("id", bean.getId());
					context.startActivity(intent);
				}
			});
		}
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		private RoundedImageView iv;
		private CustomRatingBar rating_bar;
		private TextView tv_title;
		private TextView tv_score;
		private TextView tv_coordinate;
		private TextView tv_distance;
		private LinearLayout ll_content;

		MyViewHolder(View view) {
			super(view);
			iv = (RoundedImageView) view.findViewById(R.id.iv);
			rating_bar = (CustomRatingBar) view.findViewById(R.id.rating_bar);
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			tv_score = (TextView) view.findViewById(R.id.tv_score);
			tv_coordinate = (TextView) view.findViewById(R.id.tv_coordinate);
			tv_distance = (TextView) view.findViewById(R.id.tv_distance);
			ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
		}
	}
}
