/*
 * Supplies the three drop-down filter panels (distance, category, sort) for a filter menu, each a
 * single-choice list of strings built from the maps or category list given to the constructor. A
 * tap maps the chosen text back to a key, which is the map key for distance and sort or the
 * category id for category. It stores that key, the panel index and the text in the shared
 * FilterCategoryUrl singleton and then notifies the OnFilterDoneListener. The listener receives
 * only fixed arguments, so the actual selection travels through that singleton.
 */
package com.torteren.ymm.activity.category.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.torteren.ymm.activity.category.method.FilterCategoryUrl;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoryDropMenuAdapter implements MenuAdapter {
	private final Context mContext;
	private List<String> titles;
	/**
	 * Backing lists for the three panels; createSingleListView appends to them and never clears
	 * them.
	 */
	private List<String> distanceList;
	private List<String> categoryList;
	private List<String> sortList;

	private LinkedHashMap<Integer, String> distanceMap;
	private LinkedHashMap<Integer, String> sortMap;
	private List<HomeCategoryBean> categoryAllList;
	private OnFilterDoneListener onFilterDoneListener;
	/**
	 * Category id to preselect in the category panel.
	 */
	private int checkCateId;

	public CategoryDropMenuAdapter(Context mContext,
	                               List<String> titles,
	                               LinkedHashMap<Integer, String> distanceMap,
	                               List<HomeCategoryBean> categoryAllList,
	                               LinkedHashMap<Integer, String> sortMap,
	                               int checkCateId,
	                               OnFilterDoneListener onFilterDoneListener) {
		this.mContext = mContext;
		this.titles = titles;
		this.distanceMap = distanceMap;
		this.categoryAllList = categoryAllList;
		this.sortMap = sortMap;
		this.checkCateId = checkCateId;
		this.onFilterDoneListener = onFilterDoneListener;
		distanceList = new ArrayList<>();
		categoryList = new ArrayList<>();
		sortList = new ArrayList<>();
	}

	@Override
	public int getMenuCount() {
		return titles.size();
	}

	@Override
	public String getMenuTitle(int position) {
		return titles.get(position);
	}

	@Override
	public int getBottomMargin(int position) {
		// Every panel gets the same bottom margin, 140 dp converted to pixels.
		return UIUtil.dp(mContext, 140);
	}

	@Override
	public View getView(int position, FrameLayout parentContainer) {
		// Positions 0–2 get a freshly built panel; any other position returns the container's
		// existing child at that index, which is null if there is none.
		View view = parentContainer.getChildAt(position);
		switch (position) {
			case 0:
				view = createSingleListView(position);
				break;
			case 1:
				view = createSingleListView(position);
				break;
			case 2:
				view = createSingleListView(position);
				break;
		}
		return view;
	}

	private View createSingleListView(final int pos) {
		SingleListView<String> view = new SingleListView<String>(mContext)
				.adapter(new SimpleTextAdapter<String>(null, mContext) {
					@Override
					protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
						int padding = UIUtil.dp(mContext, 15);
						checkedTextView.setPadding(padding, padding, 0, padding);
					}

					@Override
					public String provideText(String string) {
						return string;
					}
				})
				.onItemClick(new OnFilterItemClickListener<String>() {
					@Override
					public void onItemClick(String positionTitle) {
						// Lookups compare displayed text, so if two entries share a text the last
						// match wins; with distanceMap {1:"1km", 3:"3km"}, tapping "3km" sets
						// distancePosition to 3.
						if (pos == 0) {
							for (Map.Entry<Integer, String> entry : distanceMap.entrySet()) {
								if (positionTitle.equals(entry.getValue())) {
									FilterCategoryUrl.instance().distancePosition = entry.getKey();
								}
							}
						} else if (pos == 1) {
							for (int i = 0; i < categoryAllList.size(); i++) {
								if (positionTitle.equals(categoryAllList.get(i).getName())) {
									// For the category panel the stored value is the category's
									// id, not its index in the list.
									FilterCategoryUrl.instance().categoryPosition = categoryAllList.get(i).getId();
								}
							}
						} else {
							for (Map.Entry<Integer, String> entry : sortMap.entrySet()) {
								if (positionTitle.equals(entry.getValue())) {
									FilterCategoryUrl.instance().sortPosition = entry.getKey();
								}
							}
						}
						// Panel index and text are written on every tap, overwriting whatever the
						// previous selection stored.
						FilterCategoryUrl.instance().position = pos;
						FilterCategoryUrl.instance().positionTitle = positionTitle;
						onFilterDone();
					}
				});
		if (pos == 0) {
			// Entries follow the LinkedHashMap's insertion order, so the first inserted value is
			// item 0 and is preselected.
			for (Map.Entry<Integer, String> entry : distanceMap.entrySet()) {
				String value = entry.getValue();
				distanceList.add(value);
			}
			view.setList(distanceList, 0);
		} else if (pos == 1) {
			// Stays -1 when no category's id equals checkCateId, and that value is then passed to
			// setList unchanged.
			int checkedIndex = -1;
			for (int i = 0; i < categoryAllList.size(); i++) {
				categoryList.add(categoryAllList.get(i).getName());
				if (checkCateId == categoryAllList.get(i).getId()) {
					checkedIndex = i;
				}
			}
			view.setList(categoryList, checkedIndex);
		} else {
			for (Map.Entry<Integer, String> entry : sortMap.entrySet()) {
				String value = entry.getValue();
				sortList.add(value);
			}
			view.setList(sortList, 0);
		}
		return view;
	}

	private void onFilterDone() {
		if (null != onFilterDoneListener) {
			// The listener always gets the same fixed arguments; the real selection must be read
			// from FilterCategoryUrl.
			onFilterDoneListener.onFilterDone(0, "", "");
		}
	}
}
