/*
 * Started service that downloads an app update: it reads the URL and version from the start
 * intent, hands them to DownloadUtils, and stops itself once the download reports it has finished,
 * whether it succeeded or failed.
 */
package com.torteren.ymm.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class DownloadService extends Service {
    public DownloadService() {}

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored; the version defaults to 1 when "ver" is missing.
        if(null!=intent){
            String url = intent.getStringExtra("dURL");
            int version = intent.getIntExtra("ver",1);
            DownloadUtils downloadUtils = new DownloadUtils(getApplicationContext(), url, version);
            downloadUtils.startAPK();
            // Both DownloadUtils callbacks call this listener, so it must be in place before
            // either of them fires.
            downloadUtils.setOnDownloadSuccess(new DownloadUtils.IDownloadSuccess() {
                @Override
                public void callBackSuccess() {
                    stopSelf();
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
