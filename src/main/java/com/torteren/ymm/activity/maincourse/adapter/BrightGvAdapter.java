/*
 * Feeds an array of strings to a grid, one TextView cell per entry, using the position as the item
 * id.
 */
package com.torteren.ymm.activity.maincourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torteren.ymm.R;

public class BrightGvAdapter extends BaseAdapter {

    private Context context;
    private String[] brightArray;

    public BrightGvAdapter(Context context, String[] brightArray) {
        this.context = context;
        this.brightArray = brightArray;
    }

    @Override
    public int getCount() {
        // An empty array yields no cells.
        return brightArray.length;
    }

    @Override
    public Object getItem(int i) {
        return brightArray[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Hodler hodler;
        // A row is inflated only when no recycled view is offered; on reuse, the Hodler kept in
        // the view's tag saves repeating findViewById.
        if (view == null) {
            hodler = new Hodler();
            // Inflating with a null parent leaves the item root's layout_ attributes unapplied, so
            // the grid decides the cell's size.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_bright_gv_item, null);
            hodler.tv_content = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(hodler);
        } else {
            hodler = (Hodler) view.getTag();
        }

        hodler.tv_content.setText(brightArray[i]);

        return view;
    }

    private class Hodler {
        private TextView tv_content;
    }
}
