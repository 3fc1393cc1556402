package com.torteren.ymm.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: one data list kept for the adapter's life. appendData and
 * clearData change that same list in place, so a subclass may hold the list from getDataSet().
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List dataSet = new ArrayList();

    public List getDataSet() {
        return dataSet;
    }

    public void appendData(List data) {
        if (data != null) {
            dataSet.addAll(data);
        }
    }

    public void clearData() {
        dataSet.clear();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
