/*
 * Dialog with a close button that dismisses it and a next control that forwards the tap to a
 * caller-supplied listener. Tapping next does not dismiss the dialog; the listener decides what
 * follows, and with no listener set the tap does nothing.
 */
package com.torteren.ymm.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torteren.ymm.R;

public class RecordVideoShareDialog extends Dialog {

    /**
     * Read at tap time, so it can be assigned or replaced before or after show(), directly or
     * through setOnNextClickListener.
     */
    public OnNextClickListener nextClickListener;

    public RecordVideoShareDialog(Context context) {
        super(context);
    }

    public RecordVideoShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record_video_share);
        Button   btn_close = (Button) findViewById(R.id.btn_close);
        TextView tv_next   = (TextView) findViewById(R.id.tv_next);

        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nextClickListener != null){
                    nextClickListener.nextClick();
                }

            }
        });
    }

    public void setOnNextClickListener(OnNextClickListener nextClickListener){
        this.nextClickListener = nextClickListener;
    }

    /**
     * Callback for the next control, run from the click handler on the UI thread.
     */
    public interface OnNextClickListener {
        void nextClick();
    }
}
