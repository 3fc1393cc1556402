/*
 * Binds each ShotVideoBean to a row that holds a video player and social controls: title, author
 * avatar, heat, share, like and comment counts, and a follow button. Like and follow taps send
 * requests, and a success is published only as an EventBus event; the row's views are not changed
 * directly. A comment tap opens a comment dialog, an avatar tap opens OtherInfoActivity, and a
 * share tap checks storage permission before showing a dialog that saves the video. The hosting
 * activity supplies the context, the fragment manager and the permission request.
 */
package com.torteren.ymm.activity.mainhome.adapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.AllRecordVideoPlayActivity;
import com.torteren.ymm.activity.mainhome.OtherInfoActivity;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoFollowBean;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoZanBean;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.activity.mainhome.fragment.RecordPlayDialogFragment;
import com.torteren.ymm.activity.mainhome.recordplay.MyStandardGSYVideoPlayer;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.DownloadFileUtils;
import com.torteren.ymm.util.DownloadUtils;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.RecordVideoShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览录播视频播放列表适配器
 */

public class AllRecordVideoPlayAdapter extends BaseQuickAdapter<ShotVideoBean, BaseViewHolder> {
    /**
     * Named after BaseQuickAdapter, not this class. initVideo gives every player in the list this
     * same play tag.
     */
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    private AllRecordVideoPlayActivity activity;
    /**
     * Created on the first share tap and reused for every row after that.
     */
    private RecordVideoShareDialog shareDialog;

    public AllRecordVideoPlayAdapter(AllRecordVideoPlayActivity activit) {
        super(R.layout.adapter_all_record_video_play);
        this.activity = activit;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShotVideoBean item) {
        final MyStandardGSYVideoPlayer player = (MyStandardGSYVideoPlayer) helper.getView(R.id.detail_player);
        RelativeLayout videoContent = (RelativeLayout) helper.getView(R.id.rl_content);
        // Rows are recycled, so each bind configures the player again before it gets its new URL.
        initVideo(player);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        ImageView ivUser = (ImageView) helper.getView(R.id.iv_user);
        TextView tvHeat = (TextView) helper.getView(R.id.tv_heat);
        final LinearLayout shareLayout = (LinearLayout) helper.getView(R.id.ll_share);
        final TextView tvShare = (TextView) helper.getView(R.id.tv_share);
        final ImageView ivZan = (ImageView) helper.getView(R.id.iv_zan);
        final TextView tv_zan = (TextView) helper.getView(R.id.tv_zan);
        LinearLayout commContent = (LinearLayout) helper.getView(R.id.ll_comment);
        ImageView ivComment = (ImageView) helper.getView(R.id.iv_comment);
        TextView tvComment = (TextView) helper.getView(R.id.tv_comment);
        final ImageView ivfollow = (ImageView) helper.getView(R.id.iv_follow);

        // Prepares the player lazily with the item's low-definition URL and an empty title.
        player.setUpLazy(item.getVideo_LD(), true, null, null, "");

        tvTitle.setText(item.getContent());

        // The avatar value is appended to a fixed host to build the image URL.
        GlideImgManager.glideLoader(activity, "http://web.yimiaomiao.cn" + item.getUser().getAvatar(), ivUser, 0);
        // Concatenating with "" produces a String, so setText uses the text overload and never
        // treats a number as a resource id.
        tvHeat.setText(item.getHot_number() + "");
        tvShare.setText(item.getShare_number() + "");
        tv_zan.setText(item.getPraise_number() + "");
        String is_praise = item.getIs_praise();
        // Only the exact value "1" shows the liked icon. TextUtils.equals also accepts null, which
        // shows the unliked icon.
        if (TextUtils.equals(is_praise, "1")) {
            ivZan.setImageResource(R.mipmap.ic_zan);
        } else {
            ivZan.setImageResource(R.mipmap.ic_unzan);
        }
        tvComment.setText(item.getEvaluation_num() + "");

        // Values -1 and 3 show the follow button, while 1 and 2 hide it. Any other value leaves
        // the visibility the recycled row already had.
        switch (item.getIs_follow()) {
            case -1:    //关注
                ivfollow.setVisibility(View.VISIBLE);
                break;
            case 1:     //已关注
                ivfollow.setVisibility(View.GONE);
                break;
            case 2:     //互关
                ivfollow.setVisibility(View.GONE);
                break;
            case 3:     //被他人关注
                ivfollow.setVisibility(View.VISIBLE);
                break;
        }
        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's icon and count stay as they are here; the server result only goes out
                // as a RecordVideoZanBean event.
                okHttpZan(ivZan, item, tv_zan);
            }
        });

        // This runs after the switch, so the author's own post always hides the follow button,
        // whatever is_follow says.
        if (item.getUser().getId() == (SPConfig.user_id)) {
            ivfollow.setVisibility(View.GONE);
        }

        commContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comment dialog for this post id, using the activity's fragment
                // manager.
                new RecordPlayDialogFragment().newInstance(item.getId()).show(activity.getSupportFragmentManager(), "");
            }
        });

        ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, OtherInfoActivity.class);
                intent.putExtra("id", item.getUser().getId());
                activity.startActivity(intent);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOnShareMehtod(item);
            }
        });

        ivfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFollow(item);
            }
        });

    }

    /**
     * Asks the server for the current user to follow the post's author. On code 1 it shows a toast
     * and publishes the new follow state; otherwise it shows the server's message.
     */
    private void addFollow(final ShotVideoBean item) {
        OkGo.<String>get(UrlClass.addFollowUrl())
                .params("user_id", SPConfig.user_id)
                .params("followed_user_id", item.getUser().getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            ToastUtils.showShort(activity, "关注成功");
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // Here is_follow is read from the top level of the response, while
                                // the like response reads its value from inside "data".
                                int isFollow = jsonObject.getInt("is_follow");
                                //发送eventbus进行通知列表刷新
                                EventBus.getDefault().post(new RecordVideoFollowBean(item.getUser().getId(), isFollow));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(activity, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    private void okHttpZan(final ImageView zanIcon, final ShotVideoBean data, final TextView zanText) {
        // Toggles the like on a post, identified by phone and device id. On code 1 it publishes
        // the returned is_praise through EventBus; any other code is ignored without a message.
        OkGo.<String>get(UrlClass.uploadVideoZanUrl())
                .params("post_id", data.getId())
                .params("phone", SPConfig.phone)
                .params("device_id", SPConfig.deviceId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                JSONObject obj = object.getJSONObject("data");
                                String is_praise = obj.getString("is_praise");
                                //发送eventbus进行通知列表刷新
                                EventBus.getDefault().post(new RecordVideoZanBean(data.getId(), is_praise));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 分享
     */
    private void setOnShareMehtod(final ShotVideoBean item) {

        // On API 23 and above, a missing write permission triggers a request for both read and
        // write with request code 0. The method then returns without showing the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //1.读取权限 2.写入权限
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                activity.requestPermissions(permissions, 0);
                return;
            }
        }


        if (shareDialog == null) {
            shareDialog = new RecordVideoShareDialog(activity, R.style.momDialog);
        }
        shareDialog.show();
        // The listener is set again on each share tap, so nextClick saves the item from the most
        // recent tap.
        shareDialog.setOnNextClickListener(new RecordVideoShareDialog.OnNextClickListener() {
            @Override
            public void nextClick() {
                shareDialog.dismiss();
                // The save runs only when getSDFreeSize reports enough space; otherwise a toast
                // asks the user to check storage.
                if (DownloadUtils.getSDFreeSize()) {
                    DownloadFileUtils.saveFile(activity, AllRecordVideoPlayAdapter.this, item);
                } else {
                    Toast.makeText(activity, "请确认有足够的内存", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Hides the title, back and fullscreen buttons, and sets the shared play tag. The player keeps
     * playing when audio focus is lost. Touch gestures are turned off and playback loops.
     */
    private void initVideo(MyStandardGSYVideoPlayer detailPlayer) {
        //隐藏title
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);

        //设置播放标记
        detailPlayer.setPlayTag(TAG);
        //全屏动画
        detailPlayer.setAutoFullWithSize(true);
        detailPlayer.setReleaseWhenLossAudio(false);
        detailPlayer.setShowFullAnimation(true);

        detailPlayer.setIsTouchWiget(false);
        detailPlayer.setLooping(true);

    }

}
