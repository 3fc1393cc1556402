/*
 * Downloads the video at shotVideoBean.getVideo_LD() into DCIM/Camera on external storage while a
 * DownloadFileDialog shows progress, then reports a share to the server and bumps the share count
 * shown by a list adapter. saveFile and saveOtherFile run the same flow and differ only in the
 * adapter type, each paired with its own share request. The dialog is shown before the request
 * starts, so its views exist when the first progress callback arrives.
 */
package com.torteren.ymm.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.adapter.AllRecordVideoPlayAdapter;
import com.torteren.ymm.activity.mainhome.adapter.OtherVideoPlayAdapter;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadFileUtils {

    /** 保存文件 到本地 */
    public static void saveFile(Context context, AllRecordVideoPlayAdapter adapter, ShotVideoBean shotVideoBean) {
        final DownloadFileDialog downloadFileDialog = new DownloadFileDialog(context, R.style.momDialog);
        downloadFileDialog.show();
        OkHttpUtils.get(shotVideoBean.getVideo_LD())
                .tag("")
                .execute(new FileCallback(Environment.getExternalStorageDirectory()+"/DCIM/Camera", Config.videoName()) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // On success the dialog closes first, then the share request is sent, and
                        // finally the media scanner is told about the new file; the visible share
                        // count changes only if the server answers with code 1.
                        ToastUtils.showShort(context,"视频已下载到本地");
                        downloadFileDialog.dismiss();
                        /** 分享+1  */
                        okHttpShare(adapter,shotVideoBean);

                        /** 视频保存在了DCIM，通知媒体库扫描，相册里才能看到 */
                        Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        context.sendBroadcast(intent);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // progress is a fraction from 0 to 1, scaled and truncated to a whole
                        // percent, e.g. 0.437 gives 43.
                        downloadFileDialog.setProgress((int) (progress*100));
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failure closes the dialog and shows a toast; no share is reported.
                        downloadFileDialog.dismiss();
                        ToastUtils.showShort(context,"视频下载失败,请检查网络后再重试!");
                    }
                });
    }
    /** 分享 +1 */
    private static void okHttpShare(final AllRecordVideoPlayAdapter adapter, final ShotVideoBean shotVideoBean) {
        // Sends the device id and phone from SPConfig with the video's id. Only when
        // MyJson.getCodeJson reads 1 from the body is the local share_number incremented and the
        // adapter refreshed, so any other code leaves the count unchanged; no error callback is
        // overridden.
        OkGo.<String>get(UrlClass.shareVideoUrl())
                .params("device_id", SPConfig.deviceId)
                .params("phone", SPConfig.phone)
                .params("post_id", shotVideoBean.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        int codeJson = MyJson.getCodeJson(response.body());
                        if(codeJson==1){
                            shotVideoBean.setShare_number(shotVideoBean.getShare_number()+1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /** 保存文件 到本地 */
    public static void saveOtherFile(Context context, OtherVideoPlayAdapter adapter, ShotVideoBean shotVideoBean) {
        // Same flow as saveFile, but the share goes through okHttpOtherShare so that the
        // OtherVideoPlayAdapter is the one refreshed.
        final DownloadFileDialog downloadFileDialog = new DownloadFileDialog(context, R.style.momDialog);
        downloadFileDialog.show();
        OkHttpUtils.get(shotVideoBean.getVideo_LD())
                .tag("")
                .execute(new FileCallback(Environment.getExternalStorageDirectory()+"/DCIM/Camera", Config.videoName()) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        ToastUtils.showShort(context,"视频已下载到本地");
                        downloadFileDialog.dismiss();
                        /** 分享+1  */
                        okHttpOtherShare(adapter,shotVideoBean);

                        /** 视频保存在了DCIM，通知媒体库扫描，相册里才能看到 */
                        Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        context.sendBroadcast(intent);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // Truncation means 0.999 still shows 99; the dialog is dismissed on
                        // success without a final 100 being set.
                        downloadFileDialog.setProgress((int) (progress*100));
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        downloadFileDialog.dismiss();
                        ToastUtils.showShort(context,"视频下载失败,请检查网络后再重试!");
                    }
                });
    }
    /** 分享 +1 */
    private static void okHttpOtherShare(final OtherVideoPlayAdapter adapter, final ShotVideoBean shotVideoBean) {
        // Mirrors okHttpShare: share_number is incremented on code 1, then this adapter redraws.
        OkGo.<String>get(UrlClass.shareVideoUrl())
                .params("device_id", SPConfig.deviceId)
                .params("phone", SPConfig.phone)
                .params("post_id", shotVideoBean.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        int codeJson = MyJson.getCodeJson(response.body());
                        if(codeJson==1){
                            shotVideoBean.setShare_number(shotVideoBean.getShare_number()+1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


}
