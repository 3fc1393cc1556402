/*
 * Stand-in for OkHttpUtils 1.x's GetRequest (com.lzy.okhttputils.request.GetRequest), which no
 * registry serves. Runs for real through one shared okhttp3 client on okhttp's threads; the callback
 * hears back on Android's main looper.
 */
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Sends the request; a 2xx answer is parsed off the main thread, then onSuccess, else onError. */
    public <T> void execute(final AbsCallback<T> callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(callback, null, null, null, new IOException("unusable url: " + url));
            return;
        }
        Request request = new Request.Builder().url(httpUrl).tag(tag).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(callback, call, response, null,
                                new IOException("HTTP " + response.code() + " " + response.message()));
                    } else {
                        deliver(callback, call, response, callback.parseNetworkResponse(response), null);
                    }
                } catch (Exception e) {
                    deliver(callback, call, response, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final AbsCallback<T> callback, final Call call, final Response response,
                                    final T result, final Exception error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) callback.onSuccess(result, call, response);
                else callback.onError(call, response, error);
            }
        });
    }
}
