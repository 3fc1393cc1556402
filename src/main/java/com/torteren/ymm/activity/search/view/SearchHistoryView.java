/*
 * Shows recent search keywords as tags and keeps them in SharedPreferences. Each entry holds an
 * order number and a key and is stored as the string "order#key", because the stored string set
 * has no order; on load the entries are parsed and re-sorted by that number.
 * addNewSearchHistoryToList moves a new or repeated key to order 0, shifts the others down,
 * re-sorts, refreshes the tags and saves. Tapping a tag passes its key to the registered listener,
 * and the clear button empties both the list and the stored set.
 */
package com.torteren.ymm.activity.search.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SearchHistoryView extends FrameLayout {

    /**
     * Preference key under which the string set is stored in the "searchName" file.
     */
    private final String TABLE_NAME = "search_history";
    private TagFlowLayout tfl;
    private TagAdapter historyAdapter;
    /**
     * Backing list of the tag adapter; it is changed in place and then notifyDataChanged is called
     * so the tags redraw.
     */
    private List<SearchHistory> list_history = new ArrayList<>();
    private TextView tv_history;
    private ImageView iv_clear_history;
    private HistoryItemClickListener listener;

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_history, this);
        tv_history = findViewById(R.id.tv_history);
        iv_clear_history = findViewById(R.id.iv_clear_history);
        tfl = findViewById(R.id.tfl);
        historyAdapter = new TagAdapter<SearchHistory>(list_history) {

            @Override
            public View getView(FlowLayout parent, int position, SearchHistory s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_search_history_tag, tfl, false);
                tv.setText(s.getKey());
                return tv;
            }

        };
        tfl.setAdapter(historyAdapter);
        tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String searchKey = list_history.get(position).getKey();
                // Empty keys never reach the listener, and both paths return false, leaving the
                // tap unconsumed.
                if(TextUtils.isEmpty(searchKey)){
                    return false;
                }
                if(listener!=null){
                    listener.itemClick(searchKey);
                }
                return false;
            }
        });
        iv_clear_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                list_history.clear();
                historyAdapter.notifyDataChanged();
                // Saving the now empty list overwrites the stored set, so the history stays
                // cleared after a restart.
                saveSearchHistory();
                tv_history.setText("还没有搜索记录");
                iv_clear_history.setVisibility(GONE);
            }
        });
        // Runs after the adapter is attached, so loaded entries can be shown at once.
        initSearchHistory();
    }

    private void initSearchHistory() {
        getSearchHistory();
        if(list_history.isEmpty()){
            tv_history.setText("还没有搜索记录");
            iv_clear_history.setVisibility(GONE);
        }else {
            historyAdapter.notifyDataChanged();
        }
    }

    private void getSearchHistory() {
        // A missing key yields an empty set and so an empty history.
        Set<String> strings = getContext().getSharedPreferences("searchName", Context.MODE_PRIVATE).getStringSet(TABLE_NAME, new LinkedHashSet<String>());
        for (String s : strings) {
            try {

                // A string without '#' or with a non-numeric prefix throws and is skipped, so one
                // bad entry does not stop the rest from loading.
                list_history.add(new SearchHistory(s));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        orderSearchHistory();
    }

    /**
     * For each slot i, swaps in the entry whose order equals i. Example with orders [2, 0, 1]:
     * slot 0 takes the order-0 entry, giving [0, 2, 1], then slot 1 takes the order-1 entry,
     * giving [0, 1, 2]. Orders are expected to run from 0 to size-1 without gaps, which
     * addNewSearchHistoryToList maintains.
     */
    private void orderSearchHistory() {
        int size = list_history.size();
        for (int i = 0; i < size; i++) {
            SearchHistory temp = list_history.get(i);
            for (int j = i; j < size; j++) {
                if(list_history.get(j).getOrder() == i){
                    list_history.set(i, list_history.get(j));
                    list_history.set(j, temp);
                }
            }
        }
    }

    public void addNewSearchHistoryToList(String key){
        // Index of an existing entry with the same key, or -1 if the key is new.
        int position = -1;
        for (int i = 0; i < list_history.size(); i++){
            if(list_history.get(i).getKey().equals(key)){
                position = i;
            }
        }
        if(position==-1){//之前没有这个搜索
            try {
                // A new key starts at order 0 and every existing entry moves down by one; it is
                // appended at the end, and the sort below moves it to the front.
                SearchHistory entry = new SearchHistory("0#"+key);
                for (int j = 0; j < list_history.size(); j++){
                    list_history.get(j).setOrder(list_history.get(j).getOrder()+1);
                }
                list_history.add(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{//之前有搜索，将其归到最前面
            // Only entries ahead of the repeated key move down, so the orders stay 0 to size-1.
            // Example: with [a0, b1, c2], searching c gives a1, b2, c0, which sorts to [c, a, b].
            for (int j = 0; j < position; j++){
                list_history.get(j).setOrder(list_history.get(j).getOrder()+1);
            }
            list_history.get(position).setOrder(0);
        }
        orderSearchHistory();
        historyAdapter.notifyDataChanged();
        if(!list_history.isEmpty()){
            tv_history.setText("最近搜索");
            iv_clear_history.setVisibility(VISIBLE);
        }
        saveSearchHistory();
    }

    private void saveSearchHistory(){
        SharedPreferences searchName = getContext().getSharedPreferences("searchName", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = searchName.edit();
        // A plain HashSet is enough here because each string carries its own order number.
        Set<String> history = new HashSet<>();
        for (SearchHistory s : list_history){
            history.add(s.toString());
        }
        edit.putStringSet(TABLE_NAME,history);
        edit.apply();
    }

    public void setHistoryItemClickListener(HistoryItemClickListener l){
        this.listener = l;
    }

    public interface HistoryItemClickListener{
        void itemClick(String key);
    }

    class SearchHistory {
        /*"0#key"*/

        /**
         * 排序
         */
        private int order;

        public SearchHistory() {
        }

        /**
         * Parses "order#key": the segment before '#' becomes the order and the second segment
         * becomes the key; input without '#' throws so the caller can skip it.
         */
        public SearchHistory(String s) throws Exception {
            if (s.contains("#")) {
                String[] strings = s.split("#");
                this.order = Integer.parseInt(strings[0]);
                this.key = strings[1];
            } else {
                throw new Exception("search_history doesn't contain'#'");
            }
        }

        /**
         * 搜索内容
         */
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        @Override
        public String toString() {
            return order + "#" + key;
        }
    }
}
