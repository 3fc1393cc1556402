/*
 * Shows a dialog with two choices, photograph and album select, and sends a tap on each to its own
 * callback. The layout is set and the taps are wired in onCreate, which runs when the dialog is
 * first created, so the two view fields stay null until then. Callbacks are read when a tap
 * happens, so they can be registered before or after show, and a tap with no callback does
 * nothing. The handlers never dismiss the dialog, so the caller closes it.
 */
package com.torteren.ymm.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torteren.ymm.R;

public class UploadImageDialog extends Dialog {
    private Context context;
    private TextView tv_photograph;
    private TextView tv_album_select;
    public OnPhotographClickListener photographClickListener;
    public OnAlbumSelectClickListener albumSelectClickListener;



    public UploadImageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The theme resource is passed on to Dialog, which uses it to style the window.
     */
    public UploadImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_image);

        tv_photograph = (TextView) findViewById(R.id.tv_photograph);
        tv_album_select = (TextView) findViewById(R.id.tv_album_select);

        tv_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback registered, the tap is ignored instead of throwing.
                if(photographClickListener != null) {
                    photographClickListener.photographClick();
                }
            }
        });

        tv_album_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(albumSelectClickListener != null) {
                    albumSelectClickListener.albumSelectClick();
                }
            }
        });
    }

    /**
     * Replaces any earlier callback, and null turns the photograph tap back into a no-op.
     */
    public void setOnPhotographClickListener(OnPhotographClickListener photographClickListener) {
        this.photographClickListener = photographClickListener;
    }

    /**
     * Same rule as the photograph setter: the last callback set wins.
     */
    public void setOnAlbumSelectClickListener(OnAlbumSelectClickListener albumSelectClickListener) {
        this.albumSelectClickListener = albumSelectClickListener;
    }

    /**
     * Callers implement this to start their photograph flow when that choice is tapped.
     */
    public interface OnPhotographClickListener {
        void photographClick();
    }

    /**
     * Callers implement this to open their album picker when that choice is tapped.
     */
    public interface OnAlbumSelectClickListener {
        void albumSelectClick();
    }
}
