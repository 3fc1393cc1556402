/*
 * Two-choice dialog that reports which option was tapped through a separate callback for each.
 * Neither tap dismisses the dialog, so closing it is left to the callback's owner. Listeners are
 * read when tapped, so they may be set before or after show(), and an option whose listener is
 * unset does nothing.
 */
package com.torteren.ymm.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torteren.ymm.R;

public class SelectSexDialog extends Dialog {

    private TextView tv_man;
    private TextView tv_girl;
    private Context  context;

    public SelectSexDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public SelectSexDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Public, so each can be assigned directly as well as through its setter; a null value makes
     * that option ignore taps.
     */
    public OnManClickListener onManClickListener;
    public OnGirlClickListener onGirlClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_sex);
        tv_man = (TextView) findViewById(R.id.tv_man);
        tv_girl = (TextView) findViewById(R.id.tv_girl);
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onManClickListener != null) {
                    onManClickListener.manClick();
                }
            }
        });
        tv_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGirlClickListener != null) {
                    onGirlClickListener.girlClick();
                }
            }
        });
    }

    public void setOnManClickListener(OnManClickListener onManClickListener) {
        this.onManClickListener = onManClickListener;
    }


    public void setOnGirlClickListener(OnGirlClickListener onGirlClickListener) {
        this.onGirlClickListener = onGirlClickListener;
    }

    /**
     * Each option has its own single-method interface, so callers can register the two reactions
     * independently.
     */
    public interface OnManClickListener {
        public void manClick();
    }

    public interface OnGirlClickListener {
        public void girlClick();
    }

}
