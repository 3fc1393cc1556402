/*
 * Shows the comments on one post in a bottom sheet 500dp high, loaded ten at a time. newInstance
 * stores the post id; onViewCreated reads it, builds RecordPlayDialogAdapter and calls setData.
 * setData installs a LoadMoreAdapterWrapper whose OnLoad callback fetches the current page,
 * updates the comment-count label and appends rows. The write button opens RecordPlayInputDialog
 * with this fragment and the id. updateData reloads the list from the first page and posts a
 * RecordVideoCommentBean on the default EventBus.
 */
package com.torteren.ymm.activity.mainhome.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.adapter.RecordPlayDialogAdapter;
import com.torteren.ymm.activity.mainhome.bean.RecordPlayDialogBean;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoCommentBean;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.DensityUtil;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.view.RecordPlayInputDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordPlayDialogFragment extends BottomSheetDialogFragment {
    private RecyclerView recyclerView;
    private RecordPlayDialogAdapter adapter;
    private TextView tv_count;

    /**
     * Next comment page to request; setData resets it to 1 and each parsed reply with code 1
     * advances it.
     */
    private int page = 1;
    public OnCommentCountListener commentCountListener;
    /**
     * Returns a new fragment with the post id under "id", the key onViewCreated reads; the current
     * instance is not modified.
     */
    public RecordPlayDialogFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        RecordPlayDialogFragment fragment = new RecordPlayDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the BottomSheetDialog style with no title; it must be set in onCreate, before
        // the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //点击空白是dialog消失
        dialog.setCanceledOnTouchOutside(true);        //获取dialog的window窗口
        Window window = dialog.getWindow();
        window.getAttributes();
        // ADJUST_NOTHING keeps the keyboard from resizing or panning the sheet's window.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_record_play_dialog, container, false);
        // Fixes the root height at 500dp, converted to pixels for this context, with full width.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(RecordPlayDialogFragment.this.getContext(),500)));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rv);
        tv_count = view.findViewById(R.id.tv_count);
        TextView tv_write = view.findViewById(R.id.tv_write);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        // Read once here and captured by both the write button and the loader, so every request in
        // this sheet uses the same post id.
        final int id = getArguments().getInt("id");
        adapter = new RecordPlayDialogAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setData(id);
        tv_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input dialog gets this fragment and the post id; STATE_VISIBLE asks for the
                // keyboard to show when it opens.
                RecordPlayInputDialog recordPlayInputDialog = new RecordPlayInputDialog(getActivity());
                recordPlayInputDialog.setId(RecordPlayDialogFragment.this, id);
                Window window = recordPlayInputDialog.getWindow();
                window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                recordPlayInputDialog.show();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public interface OnCommentCountListener {
        void setCount();
    }
    /**
     * Each call resets page to 1, empties the adapter and sets a new wrapper on the RecyclerView,
     * so a reload starts from the first page rather than appending to old rows.
     */
    private void setData(final int id) {
        page = 1;
        adapter.clearData();
        final LoadMoreAdapterWrapper wrapper = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                // tag(this) here refers to the anonymous OnLoad object, not the fragment, so the
                // tag differs on every setData call.
                OkGo.<String>get(UrlClass.uploadVideoEvaluateListUrl())

                        .params("phone", SPConfig.phone)
                        .params("post_id", id)
                        .params("num", 10)
                        .params("page", page)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Only a reply whose code is 1 is parsed; any other code shows the
                                // server message as a toast and reports failure, leaving page
                                // unchanged.
                                if (MyJson.getCodeJson(response.body()) == 1) {
                                    try {
                                        JSONObject object = new JSONObject(response.body());
                                        JSONObject data = object.getJSONObject("data");
                                        int total_num = data.getInt("total_num");//评论总数
                                        // The label is refreshed from total_num on every page, so
                                        // it reflects the latest count the server returned.
                                        tv_count.setText(total_num + "条评论");
                                        tv_count.setOnClickListener(new View.OnClickListener() {//点击评论条数关闭弹出框
                                            @Override
                                            public void onClick(View v) {
                                                dismiss();
                                            }
                                        });
                                        int totalPage = data.getInt("totalpage");
                                        // Example: with totalpage 2 the sheet loads pages 1 and 2,
                                        // and the call for page 3 reports failure; an empty or
                                        // null list also fails.
                                        if (page > totalPage) {
                                            callback.onFailure();
                                        } else {
                                            JSONArray list = data.getJSONArray("list");
                                            Gson gson = new Gson();
                                            List<RecordPlayDialogBean> bean = gson.fromJson(list.toString(), new TypeToken<List<RecordPlayDialogBean>>() {}.getType());
                                            if (bean == null || bean.size() <= 0) {
                                                callback.onFailure();
                                            } else {
                                                adapter.appendData(bean);
                                                callback.onSuccess();
                                            }
                                        }
                                        // Runs for every parsed reply, including both failure
                                        // branches. A JSONException skips it and reports
                                        // failure through the callback.
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onFailure();
                                    }
                                } else {
                                    ToastUtils.showShort(getContext(),MyJson.getMsgJson(response.body()));
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                callback.onFailure();
                            }
                        });
            }
        });
        recyclerView.setAdapter(wrapper);
    }
    /**
     * Reloads the list from page 1 for the given id and then posts the id on the default EventBus
     * to any subscribers of RecordVideoCommentBean.
     */
    public void updateData(int id) {
        setData(id);
        EventBus.getDefault().post(new RecordVideoCommentBean(id));
    }

    public void setOnCommentCountListener(OnCommentCountListener commentCountListener) {
        this.commentCountListener = commentCountListener;
    }
}
