/*
 * Shows one video's title, description and actor row, fetched when the fragment first becomes
 * visible. newInstance stores the id in the arguments. onCreateView inflates and binds once, reads
 * the id and calls lazyLoad, which requests data only when the view is ready, isVisible is true
 * and no load is queued. okHttpData fills the title, builds the description as HTML with a bold
 * label, and rebuilds the actor row from the returned list. A failed request resets isShow so that
 * a later lazyLoad can retry, and onDestroy cancels tagged requests.
 */
package com.torteren.ymm.activity.localhot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.torteren.ymm.activity.localhot.bean.TheatreActorBean;
import com.torteren.ymm.activity.localhot.view.TheatreActorItemView;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频简介
 */
public class TheatreVideoIntroFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scroll_view)
    HorizontalScrollView mScrollView;
    @BindView(R.id.ll_actor)
    LinearLayout llActor;
    @BindView(R.id.tv_intro)
    TextView tvIntro;

    /**
     * Keeps lazyLoad from starting a second fetch; only onError resets it.
     */
    private boolean isShow = false;
    /**
     * Cached root view, so binding, reading the id and the first lazyLoad run only once per
     * instance.
     */
    private View view;
    private Context context;
    private int id;
    private boolean isPrepared;

    /**
     * An instance method that builds a new fragment; the id travels in the arguments because
     * onCreateView reads it from there.
     */
    public TheatreVideoIntroFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);

        TheatreVideoIntroFragment fragment = new TheatreVideoIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_theatre_video_intro, null);
            ButterKnife.bind(this, view);
            // Needs an "id" argument. Without arguments, getArguments() returns null and this line
            // throws.
            id = getArguments().getInt("id");
            context = getActivity();
            isPrepared = true;
            lazyLoad();
        }
        //缓存的view需要判断是否已经被加过parent， 如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Skips the load until the view is bound, while isVisible is false, and once a load is
        // queued.
        if (!isPrepared || !isVisible || isShow) {
            return;
        }

        okHttpData();
        // isShow is set when the request is queued; a failed request clears it again so a later
        // visibility change retries the load.
        isShow = true;
    }


    /**
     * 获取简介
     */
    private void okHttpData() {
        OkGo.<String>get(UrlClass.theatreIntroUrl())
                .tag(this)
                .params("theatre_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a code of 1 updates the views; any other code shows the server
                        // message as a toast.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                // Each get call throws JSONException on a missing key, and the
                                // exception is only logged. Views updated before that key keep
                                // their new values, and later ones are left unchanged.
                                JSONObject obj = new JSONObject(response.body()).getJSONObject("data");
                                String name = obj.getString("name");
                                tvTitle.setText(name); // 标题
                                String desc = obj.getString("desc");
                                // 视频简介
                                if (TextUtils.isEmpty(desc) || TextUtils.equals(desc, "")) {
                                    String descStr = "<font color='#222222'><b>内容简介：</b></font>暂无简介~";
                                    tvIntro.setText(Html.fromHtml(descStr));
                                } else {
                                    String descStr = "<font color='#222222'><b>内容简介：</b></font>" + desc;
                                    tvIntro.setText(Html.fromHtml(descStr));
                                }
                                // 演员列表
                                JSONArray objArr = obj.getJSONArray("actor");
                                // Gson maps each actor object to a TheatreActorBean; a null or
                                // empty list hides the horizontal scroll row.
                                List<TheatreActorBean> list = new Gson()
                                        .fromJson(objArr.toString(), new TypeToken<List<TheatreActorBean>>() {
                                        }.getType());
                                if (list != null && list.size() > 0) {
                                    mScrollView.setVisibility(View.VISIBLE);
                                    // Clearing first keeps a repeated response from appending a
                                    // second set of actor views.
                                    llActor.removeAllViews();
                                    for (int i = 0; i < list.size(); i++) {
                                        // Adds one item view per actor in list order; for example,
                                        // three actors give llActor three children.
                                        TheatreActorItemView actorView = new TheatreActorItemView(getContext());
                                        actorView.setData(list.get(i));
                                        llActor.addView(actorView);
                                    }
                                } else {
                                    mScrollView.setVisibility(View.GONE);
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
                        isShow = false;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels this fragment's pending intro request.
        OkGo.getInstance().cancelTag(this);
    }
}
