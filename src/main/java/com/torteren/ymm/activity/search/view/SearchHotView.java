/*
 * Shows popular search terms as clickable tags and reports a tapped term to a listener. The view
 * stays hidden until setData is called. setData copies each bean's content text into the list
 * backing the tag adapter, shows the heading only when there are terms, and then makes the whole
 * view visible.
 */
package com.torteren.ymm.activity.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.search.bean.PopularBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchHotView extends FrameLayout {

    private TagFlowLayout tfl;
    private TagAdapter adapter;
    /**
     * Beans from the last setData call; only their content text is shown.
     */
    private List<PopularBean> list_hot_search = new ArrayList<>();
    private HotSearchItemClickListener listener;
    /**
     * Texts shown as tags, indexed by tag position in the click handler.
     */
    private List<String> list = new ArrayList<>();
    private TextView tv_popular;

    public SearchHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_hot, this);
        tfl = findViewById(R.id.tfl);
        tv_popular = findViewById(R.id.tv_popular);
        adapter = new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_search_tag, tfl, false);
                tv.setText(s);
                return tv;
            }

        };
        tfl.setAdapter(adapter);
        tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String searchKey = String.valueOf(list.get(position));
                // Empty terms are ignored, and the tap is left unconsumed on every path.
                if(TextUtils.isEmpty(searchKey)){
                    return false;
                }
                if(listener!=null){
                    listener.itemClick(searchKey);
                }
                return false;
            }
        });
        setVisibility(GONE);
    }

    public void setData(List<PopularBean> data) {
        // Both lists are cleared first, so each call replaces the previous terms instead of adding
        // to them.
        list_hot_search.clear();
        list_hot_search.addAll(data);
        list.clear();
        for (int i = 0; i < list_hot_search.size(); i++){
            list.add(list_hot_search.get(i).getContent());
        }
        if(list.size()>0){
            tv_popular.setVisibility(VISIBLE);
        }else{
            tv_popular.setVisibility(GONE);
        }
        adapter.notifyDataChanged();
        // The view becomes visible even with no terms; in that case only the heading is hidden.
        setVisibility(VISIBLE);
    }

    public interface HotSearchItemClickListener{
        void itemClick(String key);
    }

    public void setHotSearchItemClickListener(HotSearchItemClickListener l){
        this.listener = l;
    }
}
