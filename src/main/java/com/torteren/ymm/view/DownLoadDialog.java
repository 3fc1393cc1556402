/*
 * Offers an app update: shows release notes and, on confirm, either opens an already downloaded
 * APK in the system installer or starts DownloadService to fetch it. setPer has to run before the
 * dialog is shown, because onCreate's init reads content, context, version and activity. On
 * Android M and later, confirming without write-storage permission only requests it and leaves the
 * dialog open, so the user taps confirm again once it is granted.
 */
package com.torteren.ymm.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.DownloadService;
import com.torteren.ymm.util.DownloadUtils;
import com.torteren.ymm.util.ToastUtils;

import java.io.File;

import org.apache.commons.lang3.StringEscapeUtils;

public class DownLoadDialog extends Dialog {

    private TextView tv_download_confirm;
    private TextView tv_download_cancle;
    private TextView tv_download_content;
    private Context context;
    private Button btn_dialog_download_finish;
    /**
     * Version number of the new build; it picks the APK file name and is passed to the download
     * service.
     */
    private int version;
    /**
     * Download address of the APK, handed to DownloadService as the "dURL" extra.
     */
    private String path;
    private String content;
    private Activity activity;

    public DownLoadDialog(Context context) {
        super(context);
    }

    /**
     * mContext must be an Activity, since it is cast to one here for the runtime permission
     * request; any other context throws ClassCastException.
     */
    public void setPer(String n, Context mContext, int ver, String url) {
        content = n;
        context = mContext;
        version = ver;
        path = url;
        activity = (Activity) mContext;
    }

    public DownLoadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DownLoadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up and wired before super.onCreate, and init needs them found first
        // because it sets their text and listeners.
        setContentView(R.layout.dialog_download);
        tv_download_confirm = (TextView) findViewById(R.id.tv_download_confirm);
        tv_download_cancle = (TextView) findViewById(R.id.tv_download_cancle);
        tv_download_content = (TextView) findViewById(R.id.tv_download_content);
        btn_dialog_download_finish = (Button) findViewById(R.id.btn_dialog_download_finish);

        init();
        super.onCreate(savedInstanceState);
    }

    private void init() {
        // Unescaping first turns entity-encoded markup such as &lt;b&gt; back into tags, so
        // Html.fromHtml renders it instead of showing it literally.
        String       s       = StringEscapeUtils.unescapeXml(content);
        tv_download_content.setText(Html.fromHtml(s));
        tv_download_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_dialog_download_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_download_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime storage permission only exists from API 23, so older devices go straight
                // to installApk.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Asks for read and write storage with request code 0; the result goes to
                        // the hosting activity, and nothing here resumes the install afterwards.
                        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        return;
                    } else {
                        installApk();
                    }
                } else {

                    installApk();
                }
            }

            private void installApk() {
                // When DownloadUtils.isAPP reports true for this version, the file at
                // DOWNLOAD_PATH plus NEW_APK(version) is opened with the package-archive MIME type
                // so the system installer handles it.
                if (DownloadUtils.isAPP(context, version)) {
                    String newApkPath = Config.DOWNLOAD_PATH() + Config.NEW_APK(version);
                    Intent in = new Intent();
                    in.setAction(Intent.ACTION_VIEW);
                    // NEW_TASK lets the installer be started regardless of which context kind
                    // launches it.
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.setDataAndType(Uri.fromFile(new File(newApkPath)), "application/vnd.android.package-archive");
                    context.startActivity(in);
                    dismiss();
                } else {
                    // Otherwise the download runs in DownloadService, with the URL under "dURL"
                    // and the version under "ver", and a short "downloading" toast is shown.
                    Intent service = new Intent(context, DownloadService.class);

                    service.putExtra("dURL", path);
                    service.putExtra("ver", version);
                    ToastUtils.showShort(context, "正在下载...");
                    context.startService(service);
                    dismiss();

                }
            }
        });
    }
}
