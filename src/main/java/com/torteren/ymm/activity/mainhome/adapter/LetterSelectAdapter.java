/*
 * Provides the fixed header row of an indexable city list. The row shows the city held in
 * SPConfig.city instead of data from the entity it is bound to. onCreateContentViewHolder inflates
 * the header item and onBindContentViewHolder writes the city text. getItemViewType reports the
 * constant TYPE for these rows.
 */
package com.torteren.ymm.activity.mainhome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.tools.SPConfig;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class LetterSelectAdapter extends IndexableHeaderAdapter {
    /**
     * View type returned for this header's rows.
     */
    private static final int TYPE = 1;
    private Context context;
    public LetterSelectAdapter(String index, String tag, List datas,Context context) {
        super(index, tag, datas);
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Inflating with the parent and false lets the RecyclerView apply the layout params
        // without attaching the view twice.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_city_header_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The entity is ignored. SPConfig.city is read on every bind, so a rebind shows the city's
     * current value.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        ((MyViewHolder)holder).tv_header_mycity.setText(SPConfig.city);
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_header_mycity;
        MyViewHolder(View itemView) {
            super(itemView);

            tv_header_mycity = (TextView) itemView.findViewById(R.id.tv_header_mycity);
        }
    }

}
