/*
 * Binds comment rows that show the commenter's avatar, nickname, text, date and like count,
 * reading each row from the RecordPlayDialogBean list that the base class returns from
 * getDataSet(). Tapping the avatar opens OtherInfoActivity with that user's id. Tapping the like
 * area sends a toggle request through OkGo. When the reply arrives, okHttpZan stores the new
 * is_praise in the bean and, if the row still shows that bean, swaps the icon and moves the shown
 * count by one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.OtherInfoActivity;
import com.torteren.ymm.activity.mainhome.bean.RecordPlayDialogBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordPlayDialogAdapter extends BaseAdapter {

    /**
     * Rows are read by position from this list. The constructor overwrites it with the result of
     * getDataSet() before any bind can happen.
     */
    private List<RecordPlayDialogBean> list = new ArrayList<>();//每项的数据类型

    private Context context;


    /**
     * The context is used to inflate rows, load images, show toasts and start activities.
     */
    public RecordPlayDialogAdapter(Context context) {
        this.context = context;
        list = getDataSet();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_record_play_dialog, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final RecordPlayDialogBean bean = list.get(position);
            // The avatar path from the bean is joined to a fixed host prefix before it is handed
            // to GlideImgManager.
            GlideImgManager.glideLoader(context, "http://web.sample-app.example" + bean.getUser().getAvatar(), viewHolder.iv, 0);
            viewHolder.tv_user.setText("@" + bean.getUser().getNickname());
            viewHolder.tv_content.setText(bean.getContent());
            viewHolder.tv_date.setText(bean.getCreate_time());
            // Appending an empty string turns the count into text for the TextView.
            viewHolder.tv_zan.setText(bean.getPraise_num() + "");
            // The tag records which bean this row shows right now. okHttpZan compares against it
            // so that a late reply never touches views that have been rebound to another bean.
            viewHolder.tv_zan.setTag(bean);
            String is_praise = bean.getIs_praise();
            // Only the exact string "1" counts as liked. Null or any other value shows the unliked
            // icon, because TextUtils.equals treats null without throwing.
            if (TextUtils.equals(is_praise, "1")) {
                viewHolder.iv_zan.setImageResource(R.mipmap.ic_zan);
            } else {
                viewHolder.iv_zan.setImageResource(R.mipmap.ic_unzan);
            }
            // The listener captures this row's bean and views, so the server reply updates the
            // views bound when the click happened, as long as they still show this bean.
            viewHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    okHttpZan(bean, viewHolder.iv_zan, viewHolder.tv_zan);
                }
            });
            viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile screen receives the commenter's user id under the "id" extra.
                    Intent intent = new Intent(context, OtherInfoActivity.class);
                    intent.putExtra("id", bean.getUser().getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Sends the like toggle for one comment, identified by the stored phone and the bean's id. The
     * server decides the new state, and the returned is_praise is what the row then shows, so
     * repeated taps simply flip it each time.
     */
    private void okHttpZan(final RecordPlayDialogBean bean, final ImageView ivZan, final TextView tv_zan) {

        OkGo.<String>get(UrlClass.uploadVideoEvaluateZanUrl())
                .params("phone", SPConfig.phone)
                .params("evaluation_id", bean.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a code of 1 is handled as success. Any other code shows the server
                        // message instead.
                        int codeJson = MyJson.getCodeJson(response.body());
                        if (codeJson == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONObject data = jsonObject.getJSONObject("data");
                                String is_praise = data.getString("is_praise");
                                // The bean is updated before the staleness check, so it keeps the
                                // server's state even when its row has moved on to another item.
                                bean.setIs_praise(is_praise);
                                // If the row now shows a different bean, the reply is dropped for
                                // the views.
                                if (tv_zan.getTag() != bean) {
                                    return;
                                }
                                if (TextUtils.equals(is_praise, "1")) {
                                    ivZan.setImageResource(R.mipmap.ic_zan);
                                    String s = tv_zan.getText().toString().trim();
                                    // The new count comes from the text on screen rather than from
                                    // the bean. For example, "12" becomes 13 after a like, and 11
                                    // after an unlike.
                                    int old = Integer.parseInt(s);
                                    int num = old + 1;
                                    tv_zan.setText(num + "");
                                    ToastUtils.showShort(context, "已点赞");
                                } else {
                                    ivZan.setImageResource(R.mipmap.ic_unzan);
                                    String s = tv_zan.getText().toString().trim();
                                    int old = Integer.parseInt(s);
                                    int num = old - 1;
                                    tv_zan.setText(num + "");
                                    ToastUtils.showShort(context, "已取消点赞");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On failure, the message taken from the reply body is shown as a
                            // short toast.
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }

    /**
     * Looks up each row's child views once, so binds and the like callback reuse the same
     * references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv;
        private TextView tv_user;
        private TextView tv_content;
        private TextView tv_date;
        private LinearLayout ll_zan;
        private ImageView iv_zan;
        private TextView tv_zan;

        MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_date = itemView.findViewById(R.id.tv_date);
            ll_zan = itemView.findViewById(R.id.ll_zan);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            tv_zan = itemView.findViewById(R.id.tv_zan);
        }
    }
}
