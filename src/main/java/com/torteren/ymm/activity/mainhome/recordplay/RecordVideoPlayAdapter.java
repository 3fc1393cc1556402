/*
 * Binds each ShotVideoBean to a row that holds a looping video player, a title, and a like icon
 * with its count. Tapping the icon sends a GET request that toggles the like for the current phone
 * and device. On success it stores the new state in the item, posts a RecordVideoPostBean on
 * EventBus, and updates the row only if the row still shows the same item. The activity passed to
 * the constructor is used only as the context for toasts.
 */
package com.torteren.ymm.activity.mainhome.recordplay;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.RecordVideoPlayActivity;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoPostBean;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表适配器
 */

public class RecordVideoPlayAdapter extends BaseQuickAdapter<ShotVideoBean, BaseViewHolder> {



    /**
     * Resolves to "BaseQuickAdapter". Every player bound here gets this same play tag, so player
     * handling keyed by tag treats them as one group.
     */
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    private RecordVideoPlayActivity activity;
    public RecordVideoPlayAdapter(RecordVideoPlayActivity activity) {
        super(R.layout.adapter_record_video_play);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShotVideoBean item) {

        // The layout must declare these ids with these exact view types, or the casts fail when a
        // row is bound.
        final MyStandardGSYVideoPlayer detailPlayer = (MyStandardGSYVideoPlayer) helper.getView(R.id.detail_player);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        final ImageView ivZan = (ImageView) helper.getView(R.id.iv_zan);

        final TextView tv_Zan = (TextView) helper.getView(R.id.tv_zan);
        tv_Zan.setText(""+item.getPraise_number());
        // Tags the count view with the bound item so the network callback can tell whether the row
        // was recycled for another video.
        tv_Zan.setTag(item);
        // Lazy setup only records the low-definition URL. The player prepares it when playback
        // starts, which keeps fast scrolling cheap.
        detailPlayer.setUpLazy(item.getVideo_LD(), true, null, null, "");
        tvTitle.setText(item.getContent());
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);
        detailPlayer.setPlayTag(TAG);
        detailPlayer.setAutoFullWithSize(true);
        detailPlayer.setReleaseWhenLossAudio(false);
        detailPlayer.setShowFullAnimation(true);
        detailPlayer.setIsTouchWiget(false);
        detailPlayer.setLooping(true);

        // "1" means liked. Any other value, including null, shows the unliked icon.
        if (TextUtils.equals(item.getIs_praise(), "1")) {
            ivZan.setImageResource(R.mipmap.ic_zan);
        } else {
            ivZan.setImageResource(R.mipmap.ic_unzan);
        }

        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                okHttpZan(ivZan, item, tv_Zan);

            }
        });

    }

    /**
     * Each tap sends one request, tagged with this adapter. The server answer decides the new
     * state, so the client never flips the icon on its own.
     */
    private void okHttpZan(final ImageView ivZan, final ShotVideoBean item, final TextView tv_Zan){
        OkGo.<String>get(UrlClass.uploadVideoZanUrl())
                .params("post_id", item.getId())
                .params("phone", SPConfig.phone)
                .params("device_id", SPConfig.deviceId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only code 1 is handled. Any other code, or a failed request, leaves the
                        // item and the views unchanged.
                        int code = MyJson.getCodeJson(response.body());
                        if(code == 1){
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONObject object = jsonObject.getJSONObject("data");
                                String is_praise = object.getString("is_praise");
                                item.setIs_praise(is_praise);
                                // The item and the event are updated before the recycle check, so
                                // other screens stay in sync even when this row now shows a
                                // different video.
                                EventBus.getDefault().post(new RecordVideoPostBean(item.getId(), is_praise));
                                if (tv_Zan.getTag() != item) {
                                    return;
                                }
                                if (TextUtils.equals(is_praise, "1")) {

                                    ivZan.setImageResource(R.mipmap.ic_zan);

                                    // The count is read back from the displayed text and adjusted
                                    // by one. For example, "12" with is_praise "1" becomes "13",
                                    // and with any other value becomes "11".
                                    String trim = tv_Zan.getText().toString().trim();
                                    tv_Zan.setText(""+(Integer.parseInt(trim)+1));

                                    ToastUtils.showShort(activity, "已点赞");
                                } else {
                                    ivZan.setImageResource(R.mipmap.ic_unzan);

                                    String trim = tv_Zan.getText().toString().trim();
                                    tv_Zan.setText(""+(Integer.parseInt(trim)-1));

                                    ToastUtils.showShort(activity, "已取消点赞");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
