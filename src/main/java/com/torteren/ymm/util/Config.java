package com.torteren.ymm.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torteren.ymm.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers: the loading dialog, the app version and the names of downloaded files.
 */
public class Config {

    /**
     * A "加载中..." dialog with a spinner. The caller shows and dismisses it.
     */
    public static Dialog getLoading(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText("加载中...");
        layout.addView(tv);

        Dialog dialog = new Dialog(context, R.style.momDialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * versionCode of the installed app, 0 if it can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Folder for downloaded apks, ending in a separator; created when missing.
     */
    public static String DOWNLOAD_PATH() {
        File dir = new File(Environment.getExternalStorageDirectory(), "ymm/download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * File name of the apk of the given version.
     */
    public static String NEW_APK(int versionCode) {
        return "ymm_" + versionCode + ".apk";
    }

    /**
     * File name for a saved video, from the current time.
     */
    public static String videoName() {
        return "ymm_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".mp4";
    }
}
