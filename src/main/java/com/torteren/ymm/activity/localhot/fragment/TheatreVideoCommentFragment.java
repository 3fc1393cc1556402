/*
 * Shows the first few comments for one video and lets a logged-in user post a new one. newInstance
 * puts the video id into the arguments. onCreateView inflates and binds the layout once, reads
 * that id and calls lazyLoad, which fetches only when the view is ready, isVisible is true and no
 * load is queued. okHttpData switches between the comment view and the empty-state layout.
 * okHttpSendWrite posts text from the write dialog and reloads the list when the post succeeds.
 * Requests are tagged with the fragment, and onDestroy cancels them.
 */
package com.torteren.ymm.activity.localhot.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.TheatreCommentBean;
import com.torteren.ymm.activity.localhot.view.TheatreVideoCommentView;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.view.TheatreWriteCommentDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheatreVideoCommentFragment extends BaseFragment {


    @BindView(R.id.tv_write)
    TextView tvWrite;
    @BindView(R.id.ll_nocomment)
    LinearLayout llNocomment;
    @BindView(R.id.view_comment)
    TheatreVideoCommentView viewComment;


    /**
     * The video id, read from the arguments in onCreateView and sent as theatre_id on both
     * requests.
     */
    private int id;
    /**
     * Cached root view, so binding, reading the id and the first lazyLoad happen only once per
     * fragment instance.
     */
    private View view;
    private Context context;
    /**
     * Shown during okHttpData and dismissed on success or error; okHttpSendWrite never shows it.
     */
    private Dialog loadDialog;
    private boolean isShow = false;
    /**
     * Set only after binding, so a lazyLoad call that arrives before onCreateView does nothing.
     */
    private boolean isPrepared;

    /**
     * An instance method that builds and returns a new fragment and leaves its receiver
     * unconfigured. The id goes into the arguments because onCreateView reads it from there.
     */
    public TheatreVideoCommentFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);

        TheatreVideoCommentFragment fragment = new TheatreVideoCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_theatre_video_comment, null);
            ButterKnife.bind(this, view);
            // getArguments() must be non-null here, so the fragment needs an "id" argument, as
            // newInstance provides.
            id = getArguments().getInt("id");
            context = getActivity();
            loadDialog = Config.getLoading(context);
            isPrepared = true;
            lazyLoad();
        }
        //缓存的view需要判断是否已经被加过parent， 如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Runs on every onCreateView, so the click listener is set again on the cached view each
        // time and replaces the previous one.
        initListener();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || isShow) {
            return;
        }
        okHttpData();

        // isShow is set once the request is queued; a failed request clears it again so a later
        // visibility change retries the load.
        isShow = true;
    }


    private void initListener() {
        /** 评论 */
        tvWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the tap opens LoginActivity. Otherwise the dialog is created on
                // the first tap and reused on later ones.
                if (SPConfig.isLogin) {
                    if (theatreWriteCommentDialog == null) {
                        theatreWriteCommentDialog = new TheatreWriteCommentDialog(getActivity());
                    }
                    Window win = theatreWriteCommentDialog.getWindow();
                    win.getAttributes();
                    win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    theatreWriteCommentDialog.show();
                    // The listener is set again on every tap and replaces the previous one on the
                    // reused dialog; each submitted text goes to okHttpSendWrite.
                    theatreWriteCommentDialog.setOnCommentListener(new TheatreWriteCommentDialog.OnCommentListener() {
                        @Override
                        public void commentContent(String content) {
                            //获取评论的内容
                            okHttpSendWrite(content);
                        }
                    });
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    private TheatreWriteCommentDialog theatreWriteCommentDialog;

    /**
     * 获取评论
     */
    private void okHttpData() {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        // Asks for page 1 with num 5. total_num from the reply is passed on separately, so the
        // comment view also gets the full count.
        OkGo.<String>get(UrlClass.theatreCommentUrl())
                .tag(this)
                .params("page", 1)
                .params("num", 5)
                .params("theatre_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        // A code of 1 counts as success; any other code shows the server message
                        // as a toast and leaves the current views as they are.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                // A missing data, list or total_num key throws JSONException,
                                // which is only logged, so the views stay unchanged.
                                JSONObject obj = new JSONObject(response.body()).getJSONObject("data");
                                JSONArray objArr = obj.getJSONArray("list");
                                int totalNum = obj.getInt("total_num");
                                List<TheatreCommentBean> list = new Gson()
                                        .fromJson(objArr.toString(), new TypeToken<List<TheatreCommentBean>>() {
                                        }.getType());
                                // A null or empty list shows the empty-state layout. A non-empty
                                // list hides it and hands the id, the total and the list to the
                                // comment view.
                                if (list != null && list.size() > 0) {
                                    llNocomment.setVisibility(View.GONE);
                                    viewComment.setVisibility(View.VISIBLE);
                                    viewComment.setCommentData(id, totalNum, list);
                                } else {
                                    viewComment.setVisibility(View.GONE);
                                    llNocomment.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        isShow = false;
                    }
                });
    }

    /**
     * 发送评论
     */
    private void okHttpSendWrite(String content) {
        // Sends phone, content, theatre_id and type_id 2 as parameters of a GET request.
        OkGo.<String>get(UrlClass.uploadVideoSendEvaluateUrl())
                .tag(this)
                .params("phone", SPConfig.phone)
                .params("content", content)
                .params("theatre_id", id)
                .params("type_id", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // On success the dialog closes and okHttpData reloads the list. On any
                        // other code the dialog stays open and the server message is shown.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            theatreWriteCommentDialog.dismiss();
                            ToastUtils.showShort(context, "评论成功");
                            okHttpData();
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(context, "评论失败");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment, which covers both the load and the
        // post.
        OkGo.getInstance().cancelTag(this);
    }
}
