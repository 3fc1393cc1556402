/*
 * Shows a list of followed users with avatar, nickname, signature and a follow toggle, and lets
 * the user follow or unfollow from a row. onBindViewHolder renders a row from its FollowListBean
 * and picks the toggle's label and colour from is_follow. Tapping the toggle calls addFollow or
 * cancelFollow, which on a success code post a RecordVideoFollowBean through EventBus rather than
 * changing the list. update applies such a bean to the matching rows and redraws them through the
 * adapter given to setMyBaseAdapter, so that adapter must be set for changes to appear.
 */
package com.torteren.ymm.activity.mainmy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.OtherInfoActivity;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoFollowBean;
import com.torteren.ymm.activity.mainmy.bean.FollowListBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowListAdapter extends BaseAdapter {

    /**
     * Replaced in the constructor by the list from the base class's getDataSet; the initial empty
     * list is discarded.
     */
    private List<FollowListBean> list = new ArrayList<>();
    private Context context;
    /**
     * Adapter told to redraw rows in update. While it is null, update still changes the data but
     * no row is refreshed.
     */
    private BaseAdapter baseAdapter;

    public FollowListAdapter(Context context) {
        this.context = context;
        this.list = getDataSet();
    }

    public void setMyBaseAdapter(BaseAdapter baseAdapter) {
        this.baseAdapter = baseAdapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_follow_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final FollowListBean bean = list.get(position);
            // The avatar value is joined to the media host prefix before loading.
            GlideImgManager.glideLoader(context, "http://media.example" + bean.getAvatar(), myViewHolder.iv_user, 0);
            myViewHolder.tv_user.setText(bean.getNickname());
            String sign = bean.getSign();
            // A null signature and an empty signature both show the placeholder text.
            if (TextUtils.isEmpty(sign) || TextUtils.equals(sign, "")) {
                myViewHolder.tv_sign.setText("暂时还没有签名~");
            } else {
                myViewHolder.tv_sign.setText(sign);
            }

            final int is_follow = bean.getIs_follow();
            // Values 1 and 2 show the followed label and colour, and -1 and 3 show the follow
            // label. Any other value sets neither, so a recycled row keeps whatever text and
            // colour it last showed.
            if (is_follow == 1 || is_follow == 2) {
                myViewHolder.tv_follow.setText("已关注");
                myViewHolder.tv_follow.setBackgroundResource(R.color.color_follow);
            } else if (is_follow == -1 || is_follow == 3) {
                myViewHolder.tv_follow.setText("关注");
                myViewHolder.tv_follow.setBackgroundResource(R.color.color_unfollow);
            }

            // Hides the toggle on the row for the logged-in user's own account.
            if (bean.getFollowed_user() == SPConfig.user_id) {
                myViewHolder.tv_follow.setVisibility(View.GONE);
            } else {
                myViewHolder.tv_follow.setVisibility(View.VISIBLE);
            }

            myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OtherInfoActivity.class);
                    intent.putExtra("id", bean.getFollowed_user());
                    context.startActivity(intent);
                }
            });

            myViewHolder.tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the is_follow captured at bind time, so the action matches the label
                    // shown until the row is rebound. A value outside these four does nothing.
                    if (is_follow == -1 || is_follow == 3) {
                        addFollow(bean);
                    } else if (is_follow == 1 || is_follow == 2) {
                        cancelFollow(bean);
                    }
                }
            });
        }
    }

    public void update(RecordVideoFollowBean bean) {
        // Checks every row without stopping at the first match, so duplicate entries for the same
        // user are all updated and each one is notified.
        for (int i = 0; i < list.size(); i++) {
            FollowListBean listBean = list.get(i);
            if (listBean.getFollowed_user() == bean.getId()) {
                listBean.setIs_follow(bean.getIs_follow());
                if (baseAdapter != null) {
                    baseAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv_user;
        private TextView tv_user, tv_sign, tv_follow;
        private LinearLayout ll_content;

        MyViewHolder(View inflate) {
            super(inflate);
            iv_user = inflate.findViewById(R.id.iv_user);
            tv_user = inflate.findViewById(R.id.tv_user);
            tv_sign = inflate.findViewById(R.id.tv_sign);
            tv_follow = inflate.findViewById(R.id.tv_follow);
            ll_content = inflate.findViewById(R.id.ll_content);
        }
    }

    private void addFollow(final FollowListBean bean) {
        OkGo.<String>get(UrlClass.addFollowUrl())
                .params("user_id", SPConfig.user_id)
                .params("followed_user_id", bean.getFollowed_user())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            ToastUtils.showShort(context, "关注成功");
                            try {
                                // Reads the server's new is_follow state from the same body. If
                                // that key is absent, the exception is printed and no event is
                                // posted, though the success toast has already shown.
                                JSONObject jsonObject = new JSONObject(response.body());
                                int is_follow = jsonObject.getInt("is_follow");
                                // The row itself is not changed here; it changes only when update
                                // receives this bean.
                                EventBus.getDefault().post(new RecordVideoFollowBean(bean.getFollowed_user(), is_follow));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }

    private void cancelFollow(final FollowListBean bean) {
        OkGo.<String>get(UrlClass.cancelFollowUrl())
                .params("user_id", SPConfig.user_id)
                .params("followed_user_id", bean.getFollowed_user())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            ToastUtils.showShort(context, "取消关注成功");

                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // Same flow as addFollow: the posted is_follow comes from the
                                // server, not from the row's previous value.
                                int is_follow = jsonObject.getInt("is_follow");
                                EventBus.getDefault().post(new RecordVideoFollowBean(bean.getFollowed_user(), is_follow));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }


}
