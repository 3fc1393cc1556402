/*
 * Shows a two-choice dialog, record a video or pick a local one, and reports each tap to a
 * separately registered callback. The content view and click handlers are set up in onCreate, so
 * the view fields are null until the dialog is first created. Each callback field is checked at
 * tap time, so registration order relative to show does not matter, and a missing callback makes
 * the tap a no-op. The dialog stays open after a tap unless the caller dismisses it.
 */
package com.torteren.ymm.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torteren.ymm.R;

public class UploadVideoDialog extends Dialog {
    private Context context;
    private TextView tv_record_video;
    private TextView tv_local_video;

    public OnRecordVideoClickListener recordVideoClickListener;
    public OnLocalVideoClickListener localVideoClickListener;

    public UploadVideoDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The theme resource goes straight to Dialog for window styling.
     */
    public UploadVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The views are looked up only after setContentView, since findViewById searches the content
     * just set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_video);

        tv_record_video = (TextView) findViewById(R.id.tv_record_video);
        tv_local_video = (TextView) findViewById(R.id.tv_local_video);

        tv_record_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing callback means the tap is ignored.
                if(recordVideoClickListener != null) {
                    recordVideoClickListener.recordVideoClick();
                }
            }
        });

        tv_local_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(localVideoClickListener != null) {
                    localVideoClickListener.localVideoClick();
                }
            }
        });
    }

    /**
     * The last callback set replaces any earlier one, and null turns the record tap back into a
     * no-op.
     */
    public void setOnRecordVideoClickListener(OnRecordVideoClickListener recordVideoClickListener) {
        this.recordVideoClickListener = recordVideoClickListener;
    }

    /**
     * Works the same way for the local-video choice.
     */
    public void setOnLocalVideoClickListener(OnLocalVideoClickListener localVideoClickListener) {
        this.localVideoClickListener = localVideoClickListener;
    }

    public interface OnRecordVideoClickListener {
        void recordVideoClick();
    }

    public interface OnLocalVideoClickListener {
        void localVideoClick();
    }
}
