/*
 * Progress dialog for a file download: it shows a percentage and a progress bar while data
 * arrives, then can switch to a completion hint whose button closes it. The views are looked up in
 * onCreate, which runs when the dialog is first shown, so setProgress and setViewState must only
 * be called after show().
 */
package com.torteren.ymm.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.ymm.R;

public class DownloadFileDialog extends Dialog {
    private TextView tv_progress,tv_know;
    private LinearLayout ll_progress;
    private RelativeLayout rl_hint;
    private ProgressBar progressBar;
    private Context context;

    public DownloadFileDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public DownloadFileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_file);

        ll_progress = findViewById(R.id.ll_progress); /** 下载中 */
        progressBar =   findViewById(R.id.progressBar); /** 进度条 */
        tv_progress = findViewById(R.id.tv_progress); /** 百分比进度 */

        tv_know = findViewById(R.id.tv_know);    /** 知道了  */
        rl_hint = findViewById(R.id.rl_hint);   /** 下载完成提示 */

        // Starts the label at "0%" and the bar empty.
        setProgress(0);
    }
    /** 设置进度 */
    public void setProgress(int progressInt){
        // Takes a whole percentage, e.g. 43 shows "43%" and sets the bar to 43.
        tv_progress.setText(progressInt+"%");
        progressBar.setProgress(progressInt);
    }
    /** 设置View显示状态 */
    public void setViewState(){
        // tv_know gets its click listener only here, so before this call tapping it does nothing.
        ll_progress.setVisibility(View.GONE);
        rl_hint.setVisibility(View.VISIBLE);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


}
