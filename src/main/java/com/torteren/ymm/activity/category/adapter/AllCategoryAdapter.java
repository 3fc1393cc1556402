/*
 * RecyclerView adapter for the full category page: each row shows a top-level category's name and
 * icon above a grid of its child categories, filled by AllCatagoryGvAdapter. Tapping a grid cell
 * or the title row starts CategoryDetailActivity. The extras carry the chosen id and name, the
 * whole row bean and the entire category list, all passed as Serializable extras.
 */
package com.torteren.ymm.activity.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.category.CategoryDetailActivity;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.WrapContentGridView;

import java.io.Serializable;
import java.util.List;

public class AllCategoryAdapter extends RecyclerView.Adapter<AllCategoryAdapter.AllCategoryViewHolder> {
	private Context context;
	private List<HomeCategoryBean> list;

	public AllCategoryAdapter(Context context, List<HomeCategoryBean> list) {
		this.context = context;
		this.list = list;
	}

	@NonNull
	@Override
	public AllCategoryAdapter.AllCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new AllCategoryAdapter.AllCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_all_category, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull final AllCategoryAdapter.AllCategoryViewHolder holder, final int position) {
		holder.tv_title.setText(list.get(position).getName());
		// The bean's icon value is appended to a fixed image host, so it must be a path relative
		// to that host.
		GlideImgManager.glideLoader(context, "http://img.shop.example" + list.get(position).getIcon(), holder.iv, 0);
		holder.gv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// A fresh grid adapter is built on every bind, so a recycled holder always shows the
		// children of the row now bound.
		holder.gv.setAdapter(new AllCatagoryGvAdapter(context, list.get(position).getChildlist()));
		holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
				Intent intent = new Intent(context, CategoryDetailActivity.class);
				// position is the outer row index captured from onBindViewHolder, and position1 is
				// the tapped cell within that row's child list; tapping the third cell of row 2
				// sends the id of list.get(2).getChildlist().get(2).
				intent.putExtra("instrumentId", list.get(position).getChildlist().get(position1).getId());
				intent.putExtra("instrumentName", list.get(position).getChildlist().get(position1).getName());
				// These casts throw ClassCastException unless HomeCategoryBean and the list
				// implementation passed to the constructor are Serializable.
				intent.putExtra("categroyBean", (Serializable) list.get(position));
				intent.putExtra("categoryList", (Serializable) list);
				context.startActivity(intent);
			}
		});
		holder.ll_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CategoryDetailActivity.class);
				// A title tap sends 0 in place of a child id, together with the parent category's
				// own name.
				intent.putExtra("instrumentId", 0);
				intent.putExtra("instrumentName", list.get(position).getName());
				intent.putExtra("categroyBean", (Serializable) list.get(position));
				intent.putExtra("categoryList", (Serializable) list);
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	class AllCategoryViewHolder extends RecyclerView.ViewHolder {
		private LinearLayout ll_title;
		private RoundedImageView iv;
		private TextView tv_title;
		private WrapContentGridView gv;

		AllCategoryViewHolder(View view) {
			super(view);
			ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
			iv = (RoundedImageView) view.findViewById(R.id.iv);
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			gv = (WrapContentGridView) view.findViewById(R.id.gv);
		}
	}
}
