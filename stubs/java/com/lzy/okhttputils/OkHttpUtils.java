/*
 * Stand-in for OkHttpUtils 1.x (com.lzy.okhttputils.OkHttpUtils), which no registry serves.
 * Written from the app's call sites only: a GET used for file downloads.
 */
package com.lzy.okhttputils;

import com.lzy.okhttputils.request.GetRequest;

public class OkHttpUtils {

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
