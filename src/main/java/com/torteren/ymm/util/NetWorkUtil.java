package com.torteren.ymm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torteren.ymm.tools.SPConfig;

/**
 * Decides whether a video may play on the current network.
 */
public class NetWorkUtil {

    /**
     * Wifi: true. Mobile data: true only if the user allowed it in Settings
     * (SPConfig.IS_PERMISSIBLE_FOLW in sp), else a hint and false. No network: a toast and false.
     */
    public boolean checkNetworkState(Context context, SharedPreferences sp, SharedPreferences.Editor editor) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtils.showShort(context, "网络不可用，请检查网络设置");
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        if (sp.getBoolean(SPConfig.IS_PERMISSIBLE_FOLW, false)) {
            return true;
        }
        ToastUtils.showShort(context, "当前为移动网络，请在设置中允许使用流量播放");
        return false;
    }
}
