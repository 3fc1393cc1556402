/*
 * Grid adapter that shows one text label per child category, taken from each item's name; it
 * inflates a cell only when no recycled view is offered and keeps the cell's TextView in the
 * view's tag for reuse.
 */
package com.torteren.ymm.activity.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;

import java.util.List;

public class AllCatagoryGvAdapter extends BaseAdapter {
	private Context context;
	private List<HomeCategoryBean.ChildlistBean> list;

	public AllCatagoryGvAdapter(Context context, List<HomeCategoryBean.ChildlistBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hodler hodler;
		if (convertView == null) {
			hodler = new Hodler();
			// Inflated with no parent, so the item root's layout attributes are not resolved
			// against the grid.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_all_category_gv_item, null);
			hodler.tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(hodler);
		} else {
			// A recycled cell already carries its holder in the tag, which skips the findViewById
			// lookup.
			hodler = (Hodler) convertView.getTag();
		}
		hodler.tv.setText(list.get(position).getName());
		return convertView;
	}

	class Hodler {
		private TextView tv;
	}
}
