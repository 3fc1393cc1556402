package com.torteren.ymm.activity.mainhome;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.util.ToastUtils;

import java.io.File;

/**
 * Previews a video picked from the phone (the "path" extra) as PreviewVideoActivity does. "Next"
 * hands the file on to RecordCompleteActivity, the same screen a freshly recorded video goes to.
 */
public class LocalPreviewVideoActivity extends PreviewVideoActivity {
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    public void initData() {
        super.initData();
        // 下一步：填写视频描述并上传
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = getIntent().getStringExtra("path");
                if (path != null && new File(path).exists()) {
                    Intent intent = new Intent(LocalPreviewVideoActivity.this, RecordCompleteActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort(LocalPreviewVideoActivity.this, "文件不存在");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_preview_video;
    }
}
