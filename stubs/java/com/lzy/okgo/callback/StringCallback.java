/*
 * Stand-in for OkGo 3.x's StringCallback (com.lzy.okgo.callback.StringCallback), which no registry
 * serves: the body is read as text.
 */
package com.lzy.okgo.callback;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
