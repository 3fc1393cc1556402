/*
 * Bottom input dialog for commenting on a video post: send checks the text length, sends it with
 * the stored phone number and the post id as GET parameters through OkGo, and on a success code
 * closes itself and asks the owning RecordPlayDialogFragment to refresh that post. Layout and
 * window are set up in the constructor, so the dialog is ready before show(). setId supplies the
 * post id and the fragment to notify, and has to be called before a comment is sent.
 */
package com.torteren.ymm.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.fragment.RecordPlayDialogFragment;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

public class RecordPlayInputDialog extends Dialog {

    private Context             context;
    private RecordPlayDialogFragment dialogFragment;
    /**
     * Post id sent as post_id; it stays 0 until setId is called.
     */
    private int                 id;

    public RecordPlayInputDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Sets the window to a full-width bottom strip with a transparent background so only the
     * layout's own background shows.
     */
    public void init(final Context context) {
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_record_play_input, null));
        Window                   dialogWindow = getWindow();
        WindowManager.LayoutParams wl           = dialogWindow.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(wl);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText et = (EditText) findViewById(R.id.et);


        TextView tv_send = (TextView) findViewById(R.id.tv_send);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et.getText().toString();
                // Accepts 1 to 150 UTF-16 characters; an empty field or a 151-character one shows
                // a toast and sends nothing.
                if (s.length() <= 0 || s.length() > 150) {
                    ToastUtils.showShort(context, "请输入评价在0-150字之间");
                } else {
                  okHttpSend(id, s);
                }
            }
        });
    }

    public void setId(RecordPlayDialogFragment dialogFragment, int id) {
        this.dialogFragment = dialogFragment;
        this.id = id;
    }

    private void okHttpSend(final int id, String content) {

        // SPConfig.phone is read at send time, so the value current when the button is tapped is
        // sent.
        OkGo.<String>get(UrlClass.uploadVideoSendEvaluateUrl())
                .params("phone", SPConfig.phone)
                .params("content", content)
                .params("post_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Code 1 in the JSON body means success; any other code shows the server's
                        // message and leaves the dialog open with the text kept for editing.
                        int code = MyJson.getCodeJson(response.body());
                        if (code == 1) {
                            dismiss();
                            ToastUtils.showShort(context, "评论成功");
                            // The id captured by okHttpSend is passed on, so the fragment
                            // refreshes the post that was commented on.
                            dialogFragment.updateData(id);
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });

    }

}
