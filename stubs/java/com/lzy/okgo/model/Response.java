/*
 * Stand-in for OkGo 3.x's result model (com.lzy.okgo.model.Response), which no registry serves:
 * the converted body on success, the cause on error.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
