/*
 * Each check method asks CheckPhoneMapUtil.isAvilible whether a map app's package is installed. If
 * it is, the method builds that app's navigation URI from the Uri.encode'd address and this app's
 * package name, and open() sends it. If not, it shows a toast. Only the third method adds
 * coordinates.
 */
package com.torteren.ymm.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an address in an installed map app (Gaode, Baidu or Tencent) for navigation.
 */
public class MapUtil {
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    public void checkGaodeMap(Context context, String address) {
        if (CheckPhoneMapUtil.isAvilible(context, GAODE_PACKAGE)) {
            // Uri.encode escapes spaces, & and non-ASCII text, so an address cannot break the
            // query string.
            open(context, GAODE_PACKAGE, "androidamap://keywordNavi?sourceApplication=" + context.getPackageName()
                    + "&keyword=" + Uri.encode(address) + "&style=2");
        } else {
            ToastUtils.showShort(context, "您尚未安装高德地图");
        }
    }

    public void checkBaiduMap(Context context, String address) {
        if (CheckPhoneMapUtil.isAvilible(context, BAIDU_PACKAGE)) {
            open(context, BAIDU_PACKAGE, "baidumap://map/direction?destination=" + Uri.encode(address)
                    + "&mode=driving&src=" + context.getPackageName());
        } else {
            ToastUtils.showShort(context, "您尚未安装百度地图");
        }
    }

    public void checkTencentMap(Context context, double latitude, double longitude, String address) {
        if (CheckPhoneMapUtil.isAvilible(context, TENCENT_PACKAGE)) {
            // The doubles are joined as text: 39.9 and 116.4 give "tocoord=39.9,116.4".
            open(context, TENCENT_PACKAGE, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address)
                    + "&tocoord=" + latitude + "," + longitude + "&referer=" + context.getPackageName());
        } else {
            ToastUtils.showShort(context, "您尚未安装腾讯地图");
        }
    }

    private void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Tying the intent to the package keeps any other app that handles the same scheme from
        // taking it.
        intent.setPackage(packageName);
        // NEW_TASK lets a non-Activity context, such as the application, start the map.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
