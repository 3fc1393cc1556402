/*
 * Adds a paging footer after the rows of a wrapped adapter, using the adapter_other_intent footer
 * layouts. getItemViewType gives the last position a layout id as its type, and onCreateViewHolder
 * inflates that id into a loading or end holder. onBindViewHolder on the loading holder asks
 * OnLoad for more data. The ILoadCallback result sets hasMoreData, which picks the footer layout
 * on the next pass, and calls notifyDataSetChanged.
 */
package com.torteren.ymm.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torteren.ymm.R;

public class OtherLoadMoreAdapterWrapper extends BaseAdapter {
    /**
     * Stays true across successful loads. Once onFailure clears it, the footer becomes the end
     * row, and binding no longer calls requestData.
     */
    private boolean hasMoreData = true;
    private boolean isFirst = true;
    private BaseAdapter mAdapter;
    private OnLoad mOnLoad;

    public OtherLoadMoreAdapterWrapper(BaseAdapter adapter, OnLoad onLoad) {
        this.mAdapter = adapter;
        this.mOnLoad = onLoad;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.adapter_other_intent_footer_end) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new OtherLoadMoreAdapterWrapper.NoMoreItemVH(view);
        } else if (viewType == R.layout.adapter_other_intent_footer_more) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new OtherLoadMoreAdapterWrapper.LoadingItemVH(view);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Every bind of the loading holder starts another request, so the refresh after a successful
     * load, which rebinds the footer, asks for the next page again.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OtherLoadMoreAdapterWrapper.LoadingItemVH) {
            OtherLoadMoreAdapterWrapper.LoadingItemVH loadingItemVH = (OtherLoadMoreAdapterWrapper.LoadingItemVH) holder;
            if (isFirst) {
                loadingItemVH.ll_more.setVisibility(View.GONE);
                isFirst = false;
            } else {
                loadingItemVH.ll_more.setVisibility(View.VISIBLE);
            }
            requestData();
        } else if (holder instanceof OtherLoadMoreAdapterWrapper.NoMoreItemVH) {
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    private void requestData() {
        if (mOnLoad != null) {
            // This ILoadCallback is the nested type of this class, distinct from
            // LoadMoreAdapterWrapper.ILoadCallback, so an OnLoad written for one wrapper cannot be
            // passed to the other.
            mOnLoad.load(new OtherLoadMoreAdapterWrapper.ILoadCallback() {
                @Override
                public void onSuccess() {
                    notifyDataSetChanged();
                    hasMoreData = true;
                }

                // Setting the flag before notifying makes the refreshed last row the end footer.
                @Override
                public void onFailure() {
                    hasMoreData = false;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 使用自身的类型判断
        if (position == getItemCount() - 1) {
            // 第一个显示正在加载更多。 第二个显示已加载完所有数据
            if (hasMoreData) {
                return R.layout.adapter_other_intent_footer_more;
            } else {
                return R.layout.adapter_other_intent_footer_end;
            }
        }
        return mAdapter.getItemViewType(position);
    }

    /**
     * With 7 wrapped items this returns 8: positions 0 to 6 are delegated, and 7 is the footer.
     */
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
        /**
         * The implementation reports the result through the given callback; until it calls one,
         * the footer keeps its current layout.
         */
        void load(OtherLoadMoreAdapterWrapper.ILoadCallback callback);
    }

}
