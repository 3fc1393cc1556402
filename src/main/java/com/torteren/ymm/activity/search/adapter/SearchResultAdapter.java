/*
 * Binds store search results into RecyclerView rows showing a cover image, name, rating, address
 * and formatted distance, and opens the store detail screen when a row is tapped. Rows are read by
 * position from the data set the base adapter supplies through getDataSet.
 */
package com.torteren.ymm.activity.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.search.bean.SearchResultBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*
搜索结果列表适配器
 */
public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private List<SearchResultBean> mDatas = new ArrayList<>();

    public SearchResultAdapter(Context context) {
        this.context = context;
        // Replaced by the base class's data set, so the items held by BaseAdapter are the ones
        // bound here.
        this.mDatas = getDataSet();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_result_item, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SearchResultViewHolder){
            SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
            final SearchResultBean s = mDatas.get(position);
            // The bean's cover path is appended to a fixed host prefix, and the last argument is
            // passed through to the Glide helper.
            GlideImgManager.glideLoader(context, "http://store.example"+s.getCover(),viewHolder.iv,5);
            viewHolder.tv_title.setText(s.getName());
            // The star bar shows half the score, so a score of 8 gives 4 stars, while the text
            // shows the raw score.
            viewHolder.rating_bar.setStar(s.getScore() / 2f);
            viewHolder.tv_score.setText(s.getScore()+"");
            viewHolder.tv_coordinate.setText(s.getAddress_before());
            int distance = s.getDistance();
            // Distance is in metres. Above 50000 the label is hidden; from 1000 up it is shown in
            // kilometres with two decimals (1234 becomes "1.23km"); below that it is shown in
            // whole metres (850 becomes "850m"). Visibility is set on both branches because a
            // recycled holder may keep the previous state.
            if(distance>50000){
                viewHolder.tv_distance.setVisibility(View.GONE);
            }else{
                viewHolder.tv_distance.setVisibility(View.VISIBLE);
                if(distance>=1000){
                    DecimalFormat df = new DecimalFormat("0.00");
                    String km = df.format(distance / 1000f);
                    viewHolder.tv_distance.setText(km+"km");
                }else{
                    viewHolder.tv_distance.setText(distance+"m");
                }
            }
            // The bean is captured as final, so the click opens the detail screen for the bound
            // row and passes its id as the "id" extra.
            viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StoreDetailActivity.class);
                    intent.putExtra("id",s.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, but onCreateViewHolder ignores the type and
        // inflates the same layout for all of them.
        return position;
    }

    /**
     * Caches the row's child views, which are looked up once per inflated row.
     */
    class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv;
        private CustomRatingBar rating_bar;
        private TextView tv_title;
        private TextView tv_score;
        private TextView tv_coordinate;
        private TextView tv_distance;
        private LinearLayout ll_content;

        SearchResultViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            rating_bar = itemView.findViewById(R.id.rating_bar);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_coordinate = itemView.findViewById(R.id.tv_coordinate);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            ll_content = itemView.findViewById(R.id.ll_content);
        }
    }

}
