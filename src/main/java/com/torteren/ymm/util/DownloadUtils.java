/*
 * Downloads an app update APK with progress shown in a status-bar notification, then renames it to
 * a version-specific file and opens the package installer. startAPK clears the download folder,
 * posts the notification and starts the request. The callbacks update that same notification
 * through the builder chosen for the running Android version and report the end through
 * IDownloadSuccess. isAPP and getSDFreeSize are static checks that need no instance.
 */
package com.torteren.ymm.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.NotificationCompat;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.torteren.ymm.R;

import java.io.File;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadUtils {

    private Context context;
    private String appUrl;
    private int newVer;

    private static final String httpTag = "DownloadUtils";
    /**
     * One fixed id, so every notify call replaces the same notification and cancel removes it.
     */
    private final int NotificationID = 0x10000;
    private NotificationManager mNotificationManager = null;
    private NotificationCompat.Builder builder;
    /**
     * Last currentSize seen in downloadProgress, cast to int; onSuccess reuses it as both progress
     * and maximum to show a full bar.
     */
    private int x;
    private IDownloadSuccess iDownloadSuccess;
    public void setOnDownloadSuccess(IDownloadSuccess iDownloadSuccess) {
        this.iDownloadSuccess = iDownloadSuccess;
    }

    public DownloadUtils(Context mContext, String url, int newVersion) {
        context = mContext;
        appUrl = url;
        newVer = newVersion;
    }

    public interface IDownloadSuccess {
        void callBackSuccess();
    }

    /**
     * True when the download folder holds a file whose name equals Config.NEW_APK(c_version); a
     * missing or unreadable folder makes listFiles return null, which gives false.
     */
    public static boolean isAPP(Context mContext, int c_version) {
        String app_new_path = Config.DOWNLOAD_PATH();
        File file = new File(app_new_path);
        /*判断文件*/
        File[] subFile = file.listFiles();
        if (subFile != null && subFile.length > 0) {
            for (int i = 0; i < subFile.length; i++) {
                if (subFile[i].getName().equals(Config.NEW_APK(c_version))) {
                    return true;
                }
            }
        }
        return false;

    }

    /*判断SD卡空间大于50M*/
    public static boolean getSDFreeSize() {
        //取得SD卡文件路径
        File path = Environment.getExternalStorageDirectory();
        // Free space is the number of available blocks times the block size, in whole megabytes,
        // and must exceed 50. For example, 25600 blocks of 4096 bytes is 104857600 bytes, or 100
        // MB, which gives true; exactly 50 MB gives false.
        StatFs sf = new StatFs(path.getPath());
        //获取单个数据块的大小（Byte）
        long blockSize = sf.getBlockSize();
        //空闲的数据块的数量
        long freeBlocks = sf.getAvailableBlocks();
        //SD卡空闲大小，单位MB
        long freeSize = (freeBlocks * blockSize) / 1024 / 1024;
        if (freeSize > 50) {
            return true;
        } else {
            return false;
        }
    }
    /*删除目标文件夹下的APP*/
    private void deleteAPP(){
        // Removes every entry directly under the download folder, so neither the temporary file
        // nor the versioned file is there when the download starts; File.delete fails on non-empty
        // subfolders, which stay in place.
        String app_new_path = Config.DOWNLOAD_PATH();
        File file = new File(app_new_path);
        //判断文件
        File[] subFile = file.listFiles();
        if (subFile != null && subFile.length > 0) {
            for (int i = 0; i < subFile.length; i++) {
                subFile[i].delete();
            }
        }
    }

    public void startAPK() {
        deleteAPP();
        mNotificationManager = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));
        String channelId = "my_channel_01";
        // From Android 8.0 a notification needs a channel, so the channel is created and the
        // platform builder in myBuilder is used; older versions use the support builder in
        // builder. Each callback tests SDK_INT the same way, so it finds the builder created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "亿喵眯版本更新", importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
            myBuilder = new Notification.Builder(context);
            myBuilder.setSmallIcon(R.mipmap.ic_ymm);                        //设置图标
            myBuilder.setTicker("正在下载新版本");                           //设置状态栏的通知文字提示
            myBuilder.setContentTitle(getApplicationName());               //设置通知栏标题
            myBuilder.setContentText("正在下载,请稍后...");
            myBuilder.setNumber(0);                                       //设置通知集合的数量
            myBuilder.setAutoCancel(true);
            myBuilder.setOngoing(true);
            myBuilder.setChannelId(channelId);
            mNotificationManager.notify(NotificationID, myBuilder.build());
        } else {//8.0以下
            builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_ymm);                        //设置图标
            builder.setTicker("正在下载新版本");                           //设置状态栏的通知文字提示
            builder.setContentTitle(getApplicationName());               //设置通知栏标题
            builder.setContentText("正在下载,请稍后...");
            builder.setNumber(0);                                       //设置通知集合的数量
            builder.setAutoCancel(true);
            builder.setOngoing(true);
            builder.setChannelId(channelId);
            mNotificationManager.notify(NotificationID, builder.build());
        }
        // The request starts only after the notification and its builder exist, because the
        // progress callbacks write to them.
        downLoadHttp(appUrl);
    }
    /**
     * Platform builder used from Android 8.0; on older versions it stays null and builder is used
     * instead.
     */
    private Notification.Builder myBuilder;
    /*下载*/
    private void downLoadHttp(String appUrl) {
        OkHttpUtils.get(appUrl)
                .tag(httpTag)
                .execute(new FileCallback(Config.DOWNLOAD_PATH(), "ymm.tou") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // The listener runs first, so in DownloadService stopSelf is requested
                        // before the rename and the installer launch; the rest of this method
                        // still runs.
                        iDownloadSuccess.callBackSuccess();
                        String newName = Config.DOWNLOAD_PATH()+ Config.NEW_APK(newVer);
                        File oldFile = new File(Config.DOWNLOAD_PATH() + "ymm.tou");
                        File newFile = new File(newName);
                        oldFile.renameTo(newFile);
                        //安装程序
                        Intent install = new Intent();
                        install.setAction(Intent.ACTION_VIEW);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                        // non-activity context, such as the application context the service passes
                        // in.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromFile(new File(newName));
                        install.setDataAndType(uri, "application/vnd.android.package-archive");
                        PendingIntent contentItent = PendingIntent.getActivity(context, 0, install, 0);
                        //下载完成 通知栏提示
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上
                            // Using x as both maximum and progress fills the bar, and
                            // getPercent(x, x) gives "100.00%" for any nonzero x.
                            myBuilder.setProgress(x, x, false);
                            myBuilder.setContentInfo(getPercent(x, x));
                            myBuilder.setContentText("下载完成,请点击安装");
                            myBuilder.setContentIntent(contentItent);
                            mNotificationManager.notify(NotificationID, myBuilder.build());
                        } else {//8.0以下
                            builder.setProgress(x, x, false);                                    //保存进度
                            builder.setContentInfo(getPercent(x, x));      //以百分比的方式显示出来当前的下载进度
                            builder.setContentText("下载完成,请点击安装");
                            builder.setContentIntent(contentItent);
                            mNotificationManager.notify(NotificationID, builder.build());
                        }
                        context.startActivity(install);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        //这里回调下载进度
                        x = (int) currentSize;
                        // x keeps the latest size for onSuccess. setProgress takes the total as
                        // the maximum and the current size as the progress, so 3 MB of 12 MB draws
                        // a quarter bar and "25.00%".
                        int y = (int) totalSize;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上
                            myBuilder.setProgress(y, x, false);                                    //保存进度
                            myBuilder.setContentInfo(getPercent(x, y));      //以百分比的方式显示出来当前的下载进度
                            mNotificationManager.notify(NotificationID, myBuilder.build());
                        } else {//8.0以下
                            builder.setProgress(y, x, false);                                    //保存进度
                            builder.setContentInfo(getPercent(x, y));      //以百分比的方式显示出来当前的下载进度
                            mNotificationManager.notify(NotificationID, builder.build());
                        }
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure the notification is cancelled rather than left at its last
                        // progress.
                        mNotificationManager.cancel(NotificationID);
                        ToastUtils.showShort(context, "下载失败,请检查网络后再重试!");
                        //下载结束,服务停止
                        iDownloadSuccess.callBackSuccess();
                    }

                });

    }

    /**
     * 根据传进来的两个参数，算出百分比
     *
     * @param x 当前下载到的进度
     * @param y 完成时需要达到的进度
     * @return 返回当前下载完成的百分比
     */
    private String getPercent(int x, int y) {
        // Divides as double, so 1 of 3 gives 0.3333…, and the "0.00%" pattern multiplies by 100
        // and rounds to two places, giving "33.33%".
        double f1 = x * 1.0 / y;
        DecimalFormat df = new DecimalFormat("0.00%");
        return df.format(f1);
    }
    /**
     * 获取应用程序名称
     */
    private String getApplicationName() {
        // Looks up this app's own ApplicationInfo and returns its label, which becomes the
        // notification title.
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

}
