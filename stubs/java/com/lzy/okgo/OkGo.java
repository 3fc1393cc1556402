/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.OkGo), which no registry serves. Written from the app's call
 * sites only: get/post builders, cancelTag. Requests run for real through one shared okhttp3 client
 * on okhttp's own threads; every callback is posted to Android's main looper.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient();
    /** Calls whose result has not been delivered yet, so cancelTag can still stop them. */
    private final List<Call> pending = new ArrayList<>();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Cancels every queued, running or not yet delivered call with this tag; they deliver nothing. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        synchronized (pending) {
            for (Call call : pending) {
                if (tag.equals(call.request().tag())) call.cancel();
            }
        }
    }

    /**
     * Runs a built request on okhttp's threads and hands the result to the callback on the main
     * looper: onSuccess for a 2xx answer, else onError; then onFinish. A null request (the URL
     * would not parse) ends in onError.
     */
    public <T> void enqueue(Request request, final Callback<T> callback) {
        if (request == null) {
            deliver(null, callback, null, new IOException("unusable url"));
            return;
        }
        final Call call = client.newCall(request);
        synchronized (pending) {
            pending.add(call);
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, null, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                T body = null;
                Throwable error = null;
                try {
                    if (raw.isSuccessful()) body = callback.convertResponse(raw);
                    else error = new IOException("HTTP " + raw.code() + " " + raw.message());
                } catch (Throwable t) {
                    error = t;
                } finally {
                    raw.close();
                }
                deliver(call, callback, body, error);
            }
        });
    }

    private <T> void deliver(final Call call, final Callback<T> callback, final T body, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call != null) {
                    synchronized (pending) {
                        pending.remove(call);
                    }
                    if (call.isCanceled()) return;
                }
                if (error == null) callback.onSuccess(new Response<>(body, null));
                else callback.onError(new Response<T>(null, error));
                callback.onFinish();
            }
        });
    }
}
