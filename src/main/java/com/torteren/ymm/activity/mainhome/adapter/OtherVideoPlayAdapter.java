/*
 * Binds each ShotVideoBean to a full-page video item with a player, the author's avatar, counters,
 * and like, comment, follow and share controls. convert sets up the player, fills the counters and
 * attaches the click handlers. Like and follow requests go to the server through OkGo. On success
 * their results are posted on EventBus as RecordVideoZanBean or RecordVideoFollowBean, and the
 * views are not changed here, so subscribers must refresh the items. Sharing first checks storage
 * permission, then shows one reused dialog that hands the bean to DownloadFileUtils.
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
import com.torteren.ymm.activity.mainhome.OtherInfoActivity;
import com.torteren.ymm.activity.mainhome.OtherVideoPlayActivity;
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
 * 他人视频播放
 */
public class OtherVideoPlayAdapter extends BaseQuickAdapter<ShotVideoBean, BaseViewHolder> {


    /**
     * Resolves to "BaseQuickAdapter", not this class's name. initVideo gives this tag to every
     * player this adapter binds.
     */
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    /**
     * Kept as the concrete activity because the handlers need getSupportFragmentManager and
     * requestPermissions.
     */
    private OtherVideoPlayActivity activity;


    public OtherVideoPlayAdapter(OtherVideoPlayActivity activity) {

        super(R.layout.adapter_all_record_video_play);
        this.activity = activity;
    }

    /**
     * Created on the first share and reused after that.
     */
    private RecordVideoShareDialog shareDialog;

    @Override
    protected void convert(BaseViewHolder helper, ShotVideoBean bean) {
        final MyStandardGSYVideoPlayer detailPlayer = (MyStandardGSYVideoPlayer) helper.getView(R.id.detail_player);
        RelativeLayout rl_content = (RelativeLayout) helper.getView(R.id.rl_content);
        // Runs on every bind, so recycled players get the same settings again.
        initVideo(detailPlayer);
        final TextView tv_title = (TextView) helper.getView(R.id.tv_title);

        ImageView iv_user = (ImageView) helper.getView(R.id.iv_user);
        TextView tv_heat = (TextView) helper.getView(R.id.tv_heat);
        LinearLayout ll_share = (LinearLayout) helper.getView(R.id.ll_share);
        TextView tv_share = (TextView) helper.getView(R.id.tv_share);
        final ImageView iv_zan = (ImageView) helper.getView(R.id.iv_zan);
        final TextView tv_zan = (TextView) helper.getView(R.id.tv_zan);
        LinearLayout ll_comment = (LinearLayout) helper.getView(R.id.ll_comment);
        ImageView iv_comment = (ImageView) helper.getView(R.id.iv_comment);
        TextView tv_comment = (TextView) helper.getView(R.id.tv_comment);
        ImageView iv_follow = (ImageView) helper.getView(R.id.iv_follow);


        // Sets the player up with the low-definition URL, caching on and an empty title.
        detailPlayer.setUpLazy(bean.getVideo_LD(), true, null, null, "");
        tv_title.setText(bean.getContent());

        GlideImgManager.glideLoader(activity,
                "http://media.demo.example" + bean.getUser().getAvatar(), iv_user, 0);
        // Each number is joined to "" so setText gets a String. An int would be taken as a string
        // resource id.
        tv_heat.setText("" + bean.getHot_number());
        tv_share.setText("" + bean.getShare_number());
        tv_zan.setText("" + bean.getPraise_number());
        // Only the exact string "1" shows the liked icon. TextUtils.equals handles null, so a null
        // value shows as unliked.
        if (TextUtils.equals(bean.getIs_praise(), "1")) {
            iv_zan.setImageResource(R.mipmap.ic_zan);
        } else {
            iv_zan.setImageResource(R.mipmap.ic_unzan);
        }
        tv_comment.setText("" + bean.getEvaluation_num());

        // Values -1 and 3 show the follow button, and 1 and 2 hide it. Any other value leaves the
        // visibility from the recycled view unchanged.
        int is_follow = bean.getIs_follow();
        switch (is_follow) {
            case -1:
                iv_follow.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv_follow.setVisibility(View.GONE);
                break;
            case 2:
                iv_follow.setVisibility(View.GONE);
                break;

            case 3:
                iv_follow.setVisibility(View.VISIBLE);
                break;
        }
        /**
         * 如果是自己，不显示关注
         */
        if (bean.getUser().getId() == SPConfig.user_id) {
            // This runs after the switch, so it overrides the switch's choice whenever the author
            // id equals SPConfig.user_id.
            iv_follow.setVisibility(View.GONE);
        }


        // Tapping only sends the request. The icon and the count change only when an EventBus
        // subscriber reacts.
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okHttpZan(iv_zan, bean, tv_zan);
            }
        });
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment dialog for this video's id. It is shown with an empty tag.
                RecordPlayDialogFragment fragment = new RecordPlayDialogFragment().newInstance(bean.getId());
                fragment.show(activity.getSupportFragmentManager(), "");
            }
        });

        iv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OtherInfoActivity.class);
                // The author's id, not the video's, is passed under "id".
                intent.putExtra("id", bean.getUser().getId());
                activity.startActivity(intent);
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnShareMehtod(bean);
            }
        });
        /**
         * 添加关注
         */
        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFollow(bean);
            }
        });

    }

    /**
     * 添加关注
     *
     * @param bean
     */
    private void addFollow(final ShotVideoBean bean) {
        // Sends the current user and the author as a GET. Status 1 shows a toast and then posts
        // the is_follow value the server returns. Any other status shows the server's message, and
        // a failed request has no handler here.
        OkGo.<String>get(UrlClass.addFollowUrl())
                .params("user_id", SPConfig.user_id)
                .params("followed_user_id", bean.getUser().getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = MyJson.getCodeJson(response.body());
                        if (status == 1) { // 成功
                            ToastUtils.showShort(activity, "关注成功");
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // Read from the top level of the response, unlike the like
                                // response, which keeps its result under "data".
                                int is_follow = jsonObject.getInt("is_follow");
                                EventBus.getDefault().post(new RecordVideoFollowBean(bean.getUser().getId(), is_follow));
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
     * 请求点赞
     *
     * @param iv_zan
     * @param bean
     * @param tv_zan
     */
    private void okHttpZan(final ImageView iv_zan, final ShotVideoBean bean, final TextView tv_zan) {
        // Tagged with this adapter so the pending request can be cancelled through OkGo by that
        // tag. The user is identified by SPConfig.phone and SPConfig.deviceId.
        OkGo.<String>get(UrlClass.uploadVideoZanUrl())
                .params("post_id", bean.getId())
                .params("phone", SPConfig.phone)
                .params("device_id", SPConfig.deviceId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only status 1 is handled. Other statuses and network failures end
                        // silently.
                        if (MyJson.getCodeJson(response.body()) == 1) { // 成功
                            // 是否点赞
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                String is_praise = jsonData.getString("is_praise");
                                // The event carries the post id and the is_praise string exactly
                                // as the server sent it.
                                EventBus.getDefault().post(new RecordVideoZanBean(bean.getId(), is_praise));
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
    private void setOnShareMehtod(final ShotVideoBean bean) {
        // 检查读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the write permission is checked, but read and write are requested together.
            int writeStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);//请求读写权限
                // Returns without showing the dialog, so after granting permission the user has to
                // tap share again.
                return;
            }
        }
        if (shareDialog == null) {
            shareDialog = new RecordVideoShareDialog(activity, R.style.momDialog);
        }
        shareDialog.show();
        // The listener is set again on every share, so it always acts on the bean of the item that
        // was tapped.
        shareDialog.setOnNextClickListener(new RecordVideoShareDialog.OnNextClickListener() {
            @Override
            public void nextClick() {
                shareDialog.dismiss();

                // The download starts only when DownloadUtils.getSDFreeSize reports enough free
                // space. Otherwise a toast asks the user to check storage.
                if (DownloadUtils.getSDFreeSize()) {
                    DownloadFileUtils.saveOtherFile(activity, OtherVideoPlayAdapter.this , bean);
                } else {
                    Toast.makeText(activity, "请确认有足够的内存", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*初始化视频*/
    private void initVideo(MyStandardGSYVideoPlayer detailPlayer) {
        // Hides the title, the back button and the fullscreen button on the page player.
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);
        detailPlayer.setPlayTag(TAG);
        detailPlayer.setAutoFullWithSize(true);
        //音频焦点冲突时是否释放
        detailPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        detailPlayer.setShowFullAnimation(true);
        //小屏时不触摸滑动
        detailPlayer.setIsTouchWiget(false);
        // The video restarts on its own when it ends.
        detailPlayer.setLooping(true);


    }

}
