/*
 * Builds the three single-choice drop-down lists (category, distance and sort) for the search
 * filter menu and records each choice in the shared FilterUrl singleton. getView builds a new list
 * for menu positions 0 to 2 and fills it from the category beans or from the two maps the caller
 * supplies. When an item is tapped, its display text is matched back to a category id or a map
 * key. That value, the menu position and the text are stored in FilterUrl, and then the listener
 * given to the constructor is notified. The listener reads the selection from FilterUrl rather
 * than from the callback arguments.
 */
package com.torteren.ymm.activity.search.adapter;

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
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;
import com.torteren.ymm.activity.search.method.FilterUrl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchDropMenuAdapter implements MenuAdapter {

    private final Context mContext;
    private OnFilterDoneListener onFilterDoneListener;
    private String[] titles;
    /**
     * Display strings for the three lists, filled by createSingleListView from the source data
     * held below.
     */
    private List<String> categoryList;
    private List<String> distanceList;
    private List<String> sortList;
    private List<HomeCategoryBean> categoryAllList;
    /**
     * Keys are the values written to FilterUrl and values are the shown text; the LinkedHashMap
     * insertion order fixes the row order.
     */
    private LinkedHashMap<Integer, String> distanceMap;
    private LinkedHashMap<Integer, String> sortMap;

    public SearchDropMenuAdapter(Context context, String[] titles, List<HomeCategoryBean> categoryAllList, LinkedHashMap<Integer, String> distanceMap, LinkedHashMap<Integer, String> sortMap, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        this.categoryList = new ArrayList<>();
        this.sortList = new ArrayList<>();
        this.distanceList = new ArrayList<>();
        this.categoryAllList = categoryAllList;
        this.distanceMap = distanceMap;
        this.sortMap = sortMap;
    }

    @Override
    public int getMenuCount() {
        // The number of menu tabs follows the titles array, while getView only builds views for
        // positions 0, 1 and 2.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Every menu gets the same 140dp bottom margin.
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions outside 0 to 2 fall back to the child already at that index in the container;
        // the three handled positions always get a newly built list.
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

    /**
     * 单选 listView
     */
    private View createSingleListView(final int pos) {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        // The tapped text is looked up by value, so labels must be unique within a
                        // list; if two entries share a label, the last match in iteration order
                        // wins. Example: tapping "3km" in the distance list finds key 3000 and
                        // stores it as distancePosition.
                        if (pos == 0) {
                            for (int i = 0; i < categoryAllList.size(); i++) {
                                if (item.equals(categoryAllList.get(i).getName())) {
                                    FilterUrl.instance().categoryPosition = categoryAllList.get(i).getId();
                                }
                            }
                        } else if (pos == 1) {
                            for (Map.Entry<Integer, String> entry : distanceMap.entrySet()) {
                                if (item.equals(entry.getValue())) {
                                    FilterUrl.instance().distancePosition = entry.getKey();
                                }
                            }
                        } else {
                            for (Map.Entry<Integer, String> entry : sortMap.entrySet()) {
                                if (item.equals(entry.getValue())) {
                                    FilterUrl.instance().sortPosition = entry.getKey();
                                }
                            }
                        }
                        // Recorded for every menu, so the receiver can update the indicator of the
                        // tab that was used.
                        FilterUrl.instance().position = pos;
                        FilterUrl.instance().positionTitle = item;
                        onFilterDone();
                    }
                });

        // Rows come from the same source that onItemClick searches, either category names in list
        // order or map values in insertion order, so every row text can be matched back.
        if(pos==0){
            for (int i = 0; i < categoryAllList.size(); i++) {
                categoryList.add(categoryAllList.get(i).getName());
            }
            singleListView.setList(categoryList, 0);
        }else if(pos==1){
            for (Map.Entry<Integer, String> entry : distanceMap.entrySet()) {
                String value = entry.getValue();
                distanceList.add(value);
            }
            singleListView.setList(distanceList,0);
        }else{
            for (Map.Entry<Integer, String> entry : sortMap.entrySet()) {
                String value = entry.getValue();
                sortList.add(value);
            }
            singleListView.setList(sortList,0);
        }

        return singleListView;
    }


    private void onFilterDone() {
        if (onFilterDoneListener != null) {
            // The arguments are fixed because the receiver reads the position and title from
            // FilterUrl; since 0 is not 3, SearchResultView updates the tab indicator.
            onFilterDoneListener.onFilterDone(0, "", "");
        }
    }

}
