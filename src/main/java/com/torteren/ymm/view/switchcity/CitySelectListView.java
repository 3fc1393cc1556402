/*
 * Shows cities from grouped data as one flat list with one row per city item, labelled with its
 * name in the platform's one-line row layout. The view creates and owns its adapter, and the
 * adapter reads the outer list directly. setData appends groups and tells the adapter to refresh.
 * getCount and getData both walk every group on each call, and rows are indexed by their place in
 * that flattened order.
 */
package com.torteren.ymm.view.switchcity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.ymm.activity.mainhome.bean.MyCityBean;

import java.util.ArrayList;
import java.util.List;

public class CitySelectListView extends ListView{
    /**
     * Shared with the adapter and only ever appended to, never replaced.
     */
    private List<MyCityBean> myCityBeans = new ArrayList<>();

    public CitySelectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors attach the adapter, so setData can always cast getAdapter() to
        // BaseAdapter.
        MyAdapter adapter = new MyAdapter(context);
        setAdapter(adapter);
    }

    public CitySelectListView(Context context) {
        super(context);
        MyAdapter adapter = new MyAdapter(context);
        setAdapter(adapter);

    }

    public void setData(List<MyCityBean> data) {

        // Appends rather than replaces, so passing the same list twice shows each city twice. A
        // null list throws from addAll.
        myCityBeans.addAll(data);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public class MyAdapter extends BaseAdapter {

        private Context context;
        /**
         * Only getCount writes this, and after the loop it holds the last group's items.
         */
        private List<MyCityBean.CityItemBean> items;

        public MyAdapter(Context context){
            this.context = context;
        }

        /**
         * Sums item counts over groups, so groups of 3 and 2 items give 5 rows, and a group with
         * no items adds nothing.
         */
        public int getCount() {
            int count = 0;
            for (int i = 0; i < myCityBeans.size(); i++) {
                items = myCityBeans.get(i).getItems();
                count += items.size();
            }
            return myCityBeans != null ? count : 0;
        }

        /**
         * Returns the whole group list, whatever the position.
         */
        public List<MyCityBean> getItem(int position) {
            return myCityBeans;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled: a new convertView gets a holder stored in its tag, and a reused one
         * gives back its cached TextView.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            getItem(position);

            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
                holder.tv_city = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rebuilds the full name list for each row. For groups A(a1, a2) and B(b1), position 2
            // is b1.
            holder.tv_city.setText(getData().get(position));
            return convertView;
        }

        /**
         * Names come out in group order, then item order within each group, matching the order
         * getCount counts.
         */
        public ArrayList<String> getData() {
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < myCityBeans.size(); i++) {
                for (int j = 0; j < myCityBeans.get(i).getItems().size(); j++) {
                    names.add(myCityBeans.get(i).getItems().get(j).getName());
                }
            }
            return names;
        }
    }

    /**
     * Holds the row's TextView so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_city;
    }

}
