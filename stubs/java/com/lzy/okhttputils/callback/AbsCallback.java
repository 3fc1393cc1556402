/*
 * Stand-in for OkHttpUtils 1.x's callback base (com.lzy.okhttputils.callback.AbsCallback), which no
 * registry serves. parseNetworkResponse runs on okhttp's thread; the rest on the main thread.
 */
package com.lzy.okhttputils.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns a 2xx answer into the result handed to onSuccess (background thread). */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** Network failure (response null), a non-2xx answer or a failed parse. */
    public void onError(Call call, Response response, Exception e) {
        Log.w("OkHttpUtils", "request failed", e);
    }

    /** Download progress: bytes so far, total bytes, fraction 0..1, bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
