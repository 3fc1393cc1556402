/*
 * Hosts the search result screen, a drop-down filter menu above a RecyclerView of results.
 * setMenuData builds the category list and the distance and sort maps. setMenuAdapter must be
 * called after it, because it hands those collections to SearchDropMenuAdapter. When a filter is
 * chosen, onFilterDone updates the tab text, closes the menu and passes the category, distance and
 * sort values held in FilterUrl to the search listener. The view starts hidden and becomes visible
 * once setMyAdapter attaches an adapter.
 */
package com.torteren.ymm.activity.search.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;
import com.torteren.ymm.activity.search.adapter.SearchDropMenuAdapter;
import com.torteren.ymm.activity.search.adapter.SearchResultAdapter;
import com.torteren.ymm.activity.search.method.FilterUrl;
import com.torteren.ymm.base.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchResultView extends FrameLayout implements OnFilterDoneListener {
    private DropDownMenu dropDownMenu;
    /**
     * Tab titles; their count sets the number of menus, and their order matches positions 0, 1 and
     * 2 in SearchDropMenuAdapter.
     */
    private String[] titleList = {"分类", "距离", "综合排序"};
    private SearchDropMenuAdapter menuAdapter;
    private RecyclerView rv;
    private SearchResultAdapter adapter;
    private Context context;
    private TextView tv_noresult;
    private List<HomeCategoryBean> categoryAllList;
    private LinkedHashMap<Integer, String> distanceMap;
    private LinkedHashMap<Integer, String> sortmap;

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_draw, this);
        dropDownMenu = findViewById(R.id.dropDownMenu);
        rv = findViewById(R.id.rv);
        tv_noresult = findViewById(R.id.tv_noresult);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Created here but not attached to the RecyclerView; callers fetch it with getAdapter and
        // attach an adapter through setMyAdapter.
        adapter = new SearchResultAdapter(context);
        setVisibility(GONE);
    }

    public void setMenuData(List<HomeCategoryBean> list) {
        categoryAllList = new ArrayList<>();
        // An "all" entry with id 0 goes ahead of the supplied categories, so row 0 of the category
        // menu selects id 0.
        categoryAllList.add(new HomeCategoryBean(0, "全部"));
        categoryAllList.addAll(list);
        // Keys are distances in metres that get written to FilterUrl, with 0 for the whole city;
        // insertion order sets the row order.
        distanceMap = new LinkedHashMap<>();
        distanceMap.put(0, "全城");
        distanceMap.put(1000, "1km");
        distanceMap.put(3000, "3km");
        distanceMap.put(5000, "5km");
        distanceMap.put(10000, "10km");
        sortmap = new LinkedHashMap<>();
        // Keys 0 to 2 are the sort codes written to FilterUrl.
        sortmap.put(0, "综合排序");
        sortmap.put(1, "好评优先");
        sortmap.put(2, "人气最高");
    }

    public void setMenuAdapter() {
        menuAdapter = new SearchDropMenuAdapter(context, titleList, categoryAllList, distanceMap, sortmap, this);
        dropDownMenu.setMenuAdapter(menuAdapter);
    }

    public void close() {
        if (dropDownMenu != null && dropDownMenu.isShowing()) {
            dropDownMenu.close();
        }
    }

    public SearchResultAdapter getAdapter() {
        return adapter;
    }

    public void setMyAdapter(BaseAdapter myAdapter) {
        setVisibility(VISIBLE);
        rv.setAdapter(myAdapter);
    }

    @Override
    public void onFilterDone(int position, String title, String urlValue) {
        // The drop menu adapter always passes 0, so the tab of the menu last used shows the text
        // stored in FilterUrl.
        if (position != 3) {
            dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        }

        dropDownMenu.close();

        // Relies on FilterUrl.toString giving at least three comma-separated values, in the order
        // category, distance, sort.
        String st = FilterUrl.instance().toString();
        String[] split = st.split(",");
        String category = split[0];
        String distance = split[1];
        String sort = split[2];
        if (searchListener != null)
            searchListener.data(category, distance, sort);
    }

    public OnSearchListener searchListener;

    public void setOnSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public interface OnSearchListener {
        void data(String category, String distance, String sort);
    }

    public void onDestroy() {
        // FilterUrl is a shared singleton that keeps its last selections between uses of this
        // view, so it is cleared here.
        FilterUrl.instance().clear();
    }
}
