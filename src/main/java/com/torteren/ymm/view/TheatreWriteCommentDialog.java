/*
 * Shows a comment input dialog pinned to the bottom edge at full width and hands accepted text to
 * a registered listener. Its layout and send handler are set up in the constructor. A send tap
 * accepts 1 to 150 characters, passes them to the listener and clears the field; any other length
 * only shows a toast. The listener is read at tap time, so it may be set before or after the
 * dialog is shown.
 */
package com.torteren.ymm.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.util.ToastUtils;

public class TheatreWriteCommentDialog extends Dialog {

    private Context context;
    public OnCommentListener OnCommentListener;

    public TheatreWriteCommentDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Called from the constructor, so the views exist before the first show, unlike the upload
     * dialogs, which wait for onCreate.
     */
    public void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_record_play_input, null);
        setContentView(view);

        // Gravity and width change only through the window's attributes, and setAttributes applies
        // the edited copy.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // A zero ARGB color is fully transparent, so only the inflated layout draws, not the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0x0));

        final EditText et = (EditText) findViewById(R.id.et);
        TextView tvSend = (TextView) findViewById(R.id.tv_send);
        et.setHint("我要说一说...");

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et.getText().toString();
                // Length counts UTF-16 chars: 150 is sent, 151 and empty text are rejected, and
                // spaces alone count as content.
                if (content.length() > 0 && content.length() <= 150) {

                    if(OnCommentListener != null)
                        OnCommentListener.commentContent(content);
                    // The field is cleared even when no listener is set, so that text is dropped.
                    et.setText("");

                } else {
                    // Rejected text stays in the field for editing.
                    ToastUtils.showShort(context, "请输入评价在0-150字之间");
                }
            }
        });
    }

    public void setOnCommentListener(OnCommentListener commentListener) {
        this.OnCommentListener = commentListener;
    }

    public interface OnCommentListener {
        void commentContent(String content);
    }

}
