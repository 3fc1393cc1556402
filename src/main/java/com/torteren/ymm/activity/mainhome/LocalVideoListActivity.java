/*
 * Shows the videos returned by FileManager in a two-column grid. initView creates the loading
 * dialog, file manager and adapter, and initData uses all three, so it must run after initView.
 * initData shows the dialog and starts a thread that loads the list. The thread posts the list to
 * AutoHandler on the main thread, which dismisses the dialog and replaces the adapter's contents.
 * onDestroy removes pending messages and nulls the handler so that a late result is dropped.
 */
package com.torteren.ymm.activity.mainhome;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.adapter.LocalVideoListAdapter;
import com.torteren.ymm.activity.mainhome.bean.LocalVideoBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.FileManager;

import java.util.List;

public class LocalVideoListActivity extends BaseActvity {

    private Context context;
    private Dialog loadDialog;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    private LocalVideoListAdapter adapter;
    private FileManager fileManager;

    //发送消息返回结果
    private final int MSG_WHAT_RESULT = 1;

    private class AutoHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The check reads the activity's handler field, so a message handled after onDestroy
            // has nulled it changes nothing.
            if (msg.what == MSG_WHAT_RESULT && handler != null) {
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                // The unchecked cast holds because the loader thread is the only sender of
                // MSG_WHAT_RESULT, and it always sends a List of LocalVideoBean.
                List<LocalVideoBean> list = (List<LocalVideoBean>) msg.obj;
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Built during activity construction on the main thread without a looper argument, so
     * handleMessage runs on the main thread and may touch views.
     */
    private AutoHandler handler = new AutoHandler();

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);

        fileManager = new FileManager();

        rv.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new LocalVideoListAdapter(context);
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("本地视频列表");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        //开启线程
        new Thread(() -> {
            List<LocalVideoBean> list = fileManager.getVideoFromSDCard(context);

            Message message = Message.obtain();
            message.what = MSG_WHAT_RESULT;
            message.obj = list;
            // Reading the field once into a local means that a null written by onDestroy between
            // the check and the send cannot cause a NullPointerException.
            AutoHandler autoHandler = handler;
            if (autoHandler != null) {
                autoHandler.sendMessage(message);
            }

        }).start();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(MSG_WHAT_RESULT);
            handler.removeCallbacksAndMessages(null);
            // Nulling the field makes the loader thread and any late message drop the result.
            handler = null;
        }
        if (fileManager != null) {
            fileManager = null;
        }
    }
}
