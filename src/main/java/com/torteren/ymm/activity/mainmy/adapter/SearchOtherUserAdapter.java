/*
 * Shows user search results as rows with avatar, nickname, signature and a follow toggle, and
 * sends follow or unfollow requests to the server. Tapping the row body opens that user's profile.
 * The toggle calls addFollow or cancelFollow depending on the follow state read when the row was
 * bound. On a successful response, those methods post a RecordVideoFollowBean on EventBus, the
 * same type that update() accepts. update() rewrites the matching record's state and notifies the
 * adapter set with setMyBaseAdapter, so the row rebinds with the new label and click action.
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
import com.lzy.okgo.request.GetRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.OtherInfoActivity;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoFollowBean;
import com.torteren.ymm.activity.mainmy.bean.SearchOtherUserBean;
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

public class SearchOtherUserAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced in the constructor by the list from getDataSet(); binding and update() both read
     * and modify that collection.
     */
    private List<SearchOtherUserBean> list = new ArrayList<>();

    public SearchOtherUserAdapter(Context context) {
        this.context = context;
        list = getDataSet();
    }

    /**
     * Receives notifyItemChanged from update(). If it was never set, update() changes the record
     * but no redraw is requested.
     */
    private BaseAdapter baseAdapter;

    public void setMyBaseAdapter(BaseAdapter myBaseAdapter) {
        this.baseAdapter = myBaseAdapter;
    }

    @Override
    public
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_follow_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            final SearchOtherUserBean bean = list.get(position);
            // The avatar is stored as a relative path, so the media host is prepended before
            // loading.
            GlideImgManager.glideLoader(context, "http://media.example" + bean.getAvatar(), myViewHolder.iv_user, 0);
            myViewHolder.tv_user.setText(bean.getNickname());

            String sign = bean.getSign();
            // TextUtils.isEmpty already covers both null and "", so either case shows the
            // placeholder signature.
            if (TextUtils.isEmpty(sign) || TextUtils.equals(sign, "")) {
                myViewHolder.tv_sign.setText("暂时还没有签名~");
            } else {
                myViewHolder.tv_sign.setText(sign);
            }

            final int is_follow = bean.getIs_follow();
            // Values 1 and 2 count as followed, and -1 and 3 as not followed. Any other value sets
            // neither the text nor the background, so the recycled view keeps what it last showed.
            switch (is_follow) {
                case 1:
                case 2:
                    myViewHolder.tv_follow.setText("已关注");
                    myViewHolder.tv_follow.setBackgroundResource(R.color.color_follow);
                    break;
                case -1:
                case 3:
                    myViewHolder.tv_follow.setText("关注");
                    myViewHolder.tv_follow.setBackgroundResource(R.color.color_unfollow);
                    break;
            }

            // the follow button is hidden on the current user's own entry
            if (bean.getId() == SPConfig.user_id) {
                myViewHolder.tv_follow.setVisibility(View.GONE);
            } else {
                myViewHolder.tv_follow.setVisibility(View.VISIBLE);
            }

            myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OtherInfoActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });

            // is_follow is captured when the row is bound, so a click acts on that value until
            // update() changes the bean and a rebind installs a new listener.
            myViewHolder.tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (is_follow) {
                        case -1:
                        case 3:
                            addFollow(bean);
                            break;
                        case 1:
                        case 2:
                            cancelFollow(bean);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Matches records by user id and copies in the new follow state. Every record with that id is
     * updated and notified, and an id that is not in the list changes nothing.
     */
    public void update(RecordVideoFollowBean followBean) {
        for (int i = 0; i < list.size(); i++) {
            SearchOtherUserBean bean = list.get(i);
            if (bean.getId() == followBean.getId()) {
                bean.setIs_follow(followBean.getIs_follow());

                if (baseAdapter != null) {
                    baseAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Holds the views looked up once from adapter_follow_list for reuse across binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv_user;
        private TextView tv_user;
        private TextView tv_sign;
        private TextView tv_follow;
        private LinearLayout ll_content;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_user = itemView.findViewById(R.id.iv_user);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_sign = itemView.findViewById(R.id.tv_sign);
            tv_follow = itemView.findViewById(R.id.tv_follow);
            ll_content = itemView.findViewById(R.id.ll_content);
        }
    }

    /**
     * Sends a GET with the current user's id and the target user's id. A response code of 1 counts
     * as success, after which is_follow is read from the top level of the response JSON and
     * posted. If that field is missing or the body is not valid JSON, the stack trace is printed,
     * no event is posted, and the row keeps its old state. Any other code shows the server's
     * message as a toast.
     */
    private void addFollow(final SearchOtherUserBean bean) {
        GetRequest<String> followUrl = OkGo.<String>get(UrlClass.addFollowUrl()).params("user_id", SPConfig.user_id);
        followUrl.params("followed_user_id", bean.getId()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                int codeJson = MyJson.getCodeJson(response.body());
                if (codeJson == 1) {
                    ToastUtils.showShort(context, "关注成功");
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int is_follow = jsonObject.getInt("is_follow");

                        EventBus.getDefault().post(new RecordVideoFollowBean(bean.getId(), is_follow));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String msgJson = MyJson.getMsgJson(response.body());
                    ToastUtils.showShort(context, msgJson);
                }
            }
        });
    }

    /**
     * Mirrors addFollow against the unfollow endpoint, with the same parameters and the same
     * success test. The is_follow value returned by the server is posted, so the row shows the
     * server's state rather than one assumed locally.
     */
    private void cancelFollow(final SearchOtherUserBean bean) {
        GetRequest<String> followUrl = OkGo.<String>get(UrlClass.cancelFollowUrl()).params("user_id", SPConfig.user_id);
        followUrl.params("followed_user_id", bean.getId()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                int codeJson = MyJson.getCodeJson(response.body());
                if (codeJson == 1) {
                    ToastUtils.showShort(context, "取消关注成功");
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int is_follow = jsonObject.getInt("is_follow");

                        EventBus.getDefault().post(new RecordVideoFollowBean(bean.getId(), is_follow));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String msgJson = MyJson.getMsgJson(response.body());
                    ToastUtils.showShort(context, msgJson);
                }
            }
        });
    }
}
