/*
 * Stand-in for OkGo 3.x's callback base (com.lzy.okgo.callback.Callback), which no registry serves.
 * convertResponse runs on okhttp's thread; onSuccess/onError and then onFinish run on the main thread.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {

    /** Turns a 2xx answer into the body handed to onSuccess (background thread). */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** Network failure, a non-2xx answer or a body that would not convert. */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    /** Called last, after onSuccess or onError. */
    public void onFinish() {
    }
}
