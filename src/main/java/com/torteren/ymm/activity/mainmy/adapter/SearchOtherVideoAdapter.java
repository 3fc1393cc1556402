/*
 * Binds search-result videos into rows that show the cover, the uploader's avatar and nickname, a
 * heat count and the caption. Tapping a row opens the video player activity with the tapped
 * position and the whole current result list. It also passes the total page count, category id and
 * keywords stored by setTotalPage, plus a flag marking the launch as coming from search.
 */
package com.torteren.ymm.activity.mainmy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.OtherVideoPlayActivity;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchOtherVideoAdapter extends BaseAdapter {
    private Context context;
    private List<ShotVideoBean> list = new ArrayList<>();
    /**
     * Paging and query context forwarded to the player on a tap. These stay at 0 and null until
     * setTotalPage is called.
     */
    private int totalPage, type_id;
    private String keywords;

    public SearchOtherVideoAdapter(Context context) {
        this.context = context;
        list = getDataSet();
    }

    /**
     * Needs to be called whenever results are loaded, so that a later tap forwards the current
     * total page count, category id and keywords instead of stale or default values.
     */
    public void setTotalPage(int totalPage, int type_id, String keywords) {
        this.totalPage = totalPage;
        this.type_id = type_id;
        this.keywords = keywords;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_other_video, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            final ShotVideoBean bean = list.get(position);
            // The cover value is used as a complete address, while the avatar below is treated as
            // a relative path and gets the media host prepended.
            GlideImgManager.glideLoader(context, bean.getCover(), myViewHolder.iv);

            String glideUrl = "http://media.example" + bean.getUser().getAvatar();
            GlideImgManager.glideLoader(context, glideUrl, myViewHolder.iv_user, 0);
            myViewHolder.tv_user.setText(bean.getUser().getNickname());
            // Concatenating with "" turns the number into text; passing an int straight to setText
            // would be treated as a string resource id.
            myViewHolder.tv_heat.setText(bean.getHot_number() + "");
            myViewHolder.tv_title.setText(bean.getContent());

            myViewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OtherVideoPlayActivity.class);
                    // The index captured here is the one the row had at bind time, and it is what
                    // the player receives.
                    intent.putExtra("position", position);
                    // The cast only satisfies the compiler. The list object itself must be
                    // Serializable at runtime, or a ClassCastException is thrown at this line, and
                    // its ShotVideoBean items must also serialize for the extra to be delivered.
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("totalPage", totalPage);
                    intent.putExtra("type_id", type_id);
                    intent.putExtra("keywords", keywords);
                    intent.putExtra("isSearchIntent", true);
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Holds the views looked up once from adapter_search_other_video for reuse across binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_content;
        private ImageView iv;
        private RoundedImageView iv_user;
        private TextView tv_user;
        private TextView tv_heat;
        private TextView tv_title;
        private ImageView iv_heat;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl_content = itemView.findViewById(R.id.rl_content);
            iv = itemView.findViewById(R.id.iv);
            iv_user = itemView.findViewById(R.id.iv_user);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_heat = itemView.findViewById(R.id.tv_heat);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_heat = itemView.findViewById(R.id.iv_heat);
        }
    }
}
