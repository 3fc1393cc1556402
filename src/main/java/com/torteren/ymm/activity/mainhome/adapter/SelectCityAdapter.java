/*
 * Feeds an indexed city list for the indexablerv library. The library asks for index-letter header
 * rows through the title callbacks and for city rows through the content callbacks. Each row shows
 * either the index title or the bean's nick.
 */
package com.torteren.ymm.activity.mainhome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.bean.SelectCityBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class SelectCityAdapter extends IndexableAdapter<SelectCityBean> {

    /**
     * The inflater is created once from the constructor's context and reused for both row kinds.
     */
    private LayoutInflater mInflater;

    public SelectCityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Header rows carry the index letter supplied by the library. Each is bound in
        // onBindTitleViewHolder, which casts to LetterViewHolder.
        View view = mInflater.inflate(R.layout.adapter_select_city_letter, parent, false);
        return new LetterViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // City rows are inflated here and are always ContentVH, which onBindContentViewHolder
        // relies on when it casts.
        View view = mInflater.inflate(R.layout.adapter_select_city_content, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((LetterViewHolder) holder).tv_letter.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SelectCityBean cityBean) {
        ((ContentVH) holder).tv_content.setText(cityBean.getNick());
    }

    private class LetterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_letter;

        LetterViewHolder(View itemView) {
            super(itemView);
            tv_letter = (TextView) itemView.findViewById(R.id.tv_letter);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tv_content;

        ContentVH(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
