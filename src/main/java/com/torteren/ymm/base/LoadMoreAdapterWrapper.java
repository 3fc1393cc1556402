/*
 * Wraps another adapter and adds one footer row after its items to drive paging. The footer's view
 * type is a layout resource id: the loading layout while hasMoreData is true, and the end layout
 * after a load fails. Binding the loading footer calls OnLoad.load, and the callback updates
 * hasMoreData and refreshes the whole list. Other rows go to the wrapped adapter at unchanged
 * positions, since the footer sits after them.
 */
package com.torteren.ymm.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torteren.ymm.R;

public class LoadMoreAdapterWrapper extends BaseAdapter {
    /**
     * Set false only by onFailure; the end footer shown after that starts no further loads.
     */
    private boolean hasMoreData = true;
    /**
     * Shared by all footer binds: only the very first bind keeps ll_more hidden, and each later
     * bind shows it.
     */
    private boolean isFirst = true;
    private BaseAdapter mAdapter;
    private OnLoad mOnLoad;

    public LoadMoreAdapterWrapper(BaseAdapter adapter, OnLoad onLoad) {
        this.mAdapter = adapter;
        this.mOnLoad = onLoad;
    }

    /**
     * Footer types are matched by layout id first, so the wrapped adapter must not use either
     * footer layout id as its own view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.adapter_intent_footer_end) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NoMoreItemVH(view);
        } else if (viewType == R.layout.adapter_intent_footer_more) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new LoadingItemVH(view);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingItemVH) {
            LoadingItemVH loadingItemVH = (LoadingItemVH) holder;
            if (isFirst) {
                loadingItemVH.ll_more.setVisibility(View.GONE);
                isFirst = false;
            } else {
                loadingItemVH.ll_more.setVisibility(View.VISIBLE);
            }
            requestData();
        } else if (holder instanceof NoMoreItemVH) {
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    /**
     * With a null mOnLoad no request is made, and the footer stays the loading one.
     */
    private void requestData() {
        if (mOnLoad != null) {
            mOnLoad.load(new ILoadCallback() {
                @Override
                public void onSuccess() {
                    notifyDataSetChanged();
                    hasMoreData = true;
                }

                @Override
                public void onFailure() {
                    hasMoreData = false;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * With 4 wrapped items the count is 5, so position 4 is the footer. With no items, position 0
     * is the footer, and binding it starts a load at once.
     */
    @Override
    public int getItemViewType(int position) {
        // 使用自身的类型判断
        if (position == getItemCount() - 1) {
            // 第一个显示正在加载更多。 第二个显示已加载完所有数据
            if (hasMoreData) {
                return R.layout.adapter_intent_footer_more;
            } else {
                return R.layout.adapter_intent_footer_end;
            }
        }
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // 在数量上+1，让这个类能够显示加载更多的条目
        return mAdapter.getItemCount() + 1;
    }

    static class LoadingItemVH extends RecyclerView.ViewHolder {

        private LinearLayout ll_more;

        public LoadingItemVH(View itemView) {
            super(itemView);
            ll_more = (LinearLayout) itemView.findViewById(R.id.ll_more);
        }
    }

    static class NoMoreItemVH extends RecyclerView.ViewHolder {

        public NoMoreItemVH(View itemView) {
            super(itemView);
        }
    }

    public interface ILoadCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * 加载事件
     * onLoad事件在onBindViewHolder()中回调的
     */
    public interface OnLoad {
        void load(ILoadCallback callback);
    }

}
