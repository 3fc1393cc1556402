/*
 * Shows a store image in a dialog; tapping the image closes the dialog and opens that store's
 * detail screen, while the close icon only dismisses it. setData uses the views found in onCreate,
 * so the dialog has to be created, for example by show(), before setData is called, or those views
 * are still null.
 */
package com.torteren.ymm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;

public class AllRecordVideoDialog extends Dialog {

    private ImageView iv_close;
    private ImageView iv_shot_hint;
    /**
     * Kept so the image's click handler can start the detail activity after the dialog itself is
     * dismissed.
     */
    private Context context;

    public AllRecordVideoDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AllRecordVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_all_record_video);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_shot_hint = (ImageView) findViewById(R.id.iv_shot_hint);
    }


    /**
     * img is appended to a fixed media host prefix to form the image address, and storeId is
     * passed to StoreDetailActivity as the "id" extra when the image is tapped.
     */
    public void setData(final int storeId, String img) {
        GlideImgManager.glideLoader(context, "http://media.example" + img, iv_shot_hint);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        iv_shot_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent intent = new Intent(context, StoreDetailActivity.class);
                intent.putExtra("id", storeId);
                context.startActivity(intent);
            }
        });
    }

}
