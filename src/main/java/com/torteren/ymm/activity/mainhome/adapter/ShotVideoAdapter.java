/*
 * Shows short-video tiles with a cover, a title, a like count and a play count, and keeps like
 * state in step with a player screen. Tapping a tile starts RecordVideoPlayActivity through the
 * fragment with the position, the whole list, and the totalPage and type set through setTotalPage,
 * so the result returns to the fragment under REQUEST_CODE. Tapping the like area calls
 * setZanState, which toggles the like on the server and updates the bean and, if still bound, the
 * row. update applies a like change made elsewhere by video id and notifies the adapter given to
 * setMyBaseAdapter.
 */
package com.torteren.ymm.activity.mainhome.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.RecordVideoPlayActivity;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.activity.mainhome.fragment.ShotVideoFragment;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShotVideoAdapter extends BaseAdapter {

    /**
     * Tiles are read by position from this list. The constructor replaces it with the base class's
     * data set, and the whole list is passed to the player.
     */
    private List<ShotVideoBean> list = new ArrayList<>();//每项的数据类型

    private Context context;
    /**
     * Results must come back to this fragment, so it is the one that starts the player.
     */
    private ShotVideoFragment fragment;
    /**
     * totalPage and type are only forwarded to the player. Both stay 0 until setTotalPage is
     * called.
     */
    private int totalPage;
    private int type;
    /**
     * This is the adapter that update() notifies. While it is null, update changes the beans but
     * refreshes no view.
     */
    private BaseAdapter baseAdapter;
    public final int REQUEST_CODE = 100;


    public ShotVideoAdapter(Context context, ShotVideoFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        list = getDataSet();
    }

    public void setMyBaseAdapter(BaseAdapter baseAdapter) {
        this.baseAdapter = baseAdapter;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_shot_video, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ShotVideoBean bean = list.get(position);
            // The cover URL is passed to the loader unchanged, with no host prefix added.
            GlideImgManager.glideLoader(context, bean.getCover(), viewHolder.iv);
            viewHolder.tv_title.setText(bean.getContent());
            viewHolder.tv_zan_count.setText(bean.getPraise_number() + "");
            // The tag marks the bean this row currently shows. setZanState checks it before
            // touching the views.
            viewHolder.tv_zan_count.setTag(bean);
            viewHolder.tv_play_count.setText(bean.getVisit_number() + "");
            // Only the exact string "1" shows the liked icon; null or anything else shows the
            // unliked one.
            viewHolder.iv_zan.setImageResource(TextUtils.equals(bean.getIs_praise(), "1") ? R.mipmap.ic_zan : R.mipmap.ic_unzan);

            viewHolder.rl_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞
                    setZanState(viewHolder.iv_zan,viewHolder.tv_zan_count, bean);
                }
            });

            viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, RecordVideoPlayActivity.class);
                    // The player receives the tapped index together with the full list, so it can
                    // start at that tile.
                    intent.putExtra("position", position);
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("totalPage", totalPage);
                    intent.putExtra("type", type);
                    fragment.startActivityForResult(intent, REQUEST_CODE);
                }
            });
        }
    }

    /**
     * Must be called before a tile is tapped, or the player receives 0 for both values.
     */
    public void setTotalPage(int totalPage, int type) {
        this.totalPage = totalPage;
        this.type = type;
    }

    /**
     * Applies a like state reported from elsewhere: "1" adds one to the count and any other value
     * subtracts one. The loop does not stop at the first match, so every item with this id is
     * changed and refreshed.
     */
    public void update(int id, String is_praise) {
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                ShotVideoBean bean = list.get(i);
                bean.setIs_praise(is_praise);
                if (TextUtils.equals(is_praise,"1")){
                    bean.setPraise_number(bean.getPraise_number() + 1);
                }else {
                    bean.setPraise_number(bean.getPraise_number() - 1);
                }
                // The refresh goes to the adapter set through setMyBaseAdapter, not to this one,
                // so positions must line up between the two.
                if (baseAdapter!=null){
                    baseAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Toggles the like for one video using the post id, the stored phone and the device id. The
     * returned is_praise decides whether the bean's count goes up or down by one.
     */
    private void setZanState(final ImageView imageView,final TextView tv,final ShotVideoBean bean){

        // Tagging with this adapter lets every pending request be cancelled by tag through OkGo.
        OkGo.<String>get(UrlClass.uploadVideoZanUrl())
                .params("post_id", bean.getId())
                .params("phone", SPConfig.phone)
                .params("device_id", SPConfig.deviceId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only code 1 is handled. Other codes are ignored, with no message shown.
                        int json = MyJson.getCodeJson(response.body());
                        if (json == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONObject data = jsonObject.getJSONObject("data");
                                String is_praise = data.getString("is_praise");
                                // The bean's state and count change before the staleness check, so
                                // the data stays right even after the row is rebound.
                                bean.setIs_praise(is_praise);
                                if (TextUtils.equals(is_praise,"1")){
                                    bean.setPraise_number(bean.getPraise_number() + 1);
                                    ToastUtils.showShort(context,"已点赞");
                                }else {
                                    bean.setPraise_number(bean.getPraise_number() - 1);
                                    ToastUtils.showShort(context,"已取消点赞");
                                }
                                // If the row now shows another bean, the views are left as they
                                // are, and the new count appears when that bean is next bound.
                                if (tv.getTag() != bean) {
                                    return;
                                }
                                // Unlike the comment adapter, the shown count is taken from the
                                // bean, not parsed from the text.
                                tv.setText(bean.getPraise_number() + "");
                                imageView.setImageResource(TextUtils.equals(is_praise, "1") ? R.mipmap.ic_zan : R.mipmap.ic_unzan);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Caches the tile's child views once per inflated tile for binding and for the like callback.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_content;
        private RelativeLayout rl_zan;
        private ImageView iv;
        private ImageView iv_zan;
        private TextView tv_title;
        private TextView tv_zan_count;
        private TextView tv_play_count;

        MyViewHolder(View itemView) {
            super(itemView);
            rl_content = itemView.findViewById(R.id.rl_content);
            rl_zan = itemView.findViewById(R.id.rl_zan);
            iv = itemView.findViewById(R.id.iv);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_zan_count = itemView.findViewById(R.id.tv_zan_count);
            tv_play_count = itemView.findViewById(R.id.tv_play_count);
        }
    }
}
