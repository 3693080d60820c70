/*
 * A base callback with empty handlers, which a caller overrides only where needed. AsyRequest
 * calls onStart, then onSuccess or onFail, then onEnd, and catches and prints any exception they
 * throw. AsyRequest calls the four-argument onSuccess and the three-argument onEnd; by default
 * these drop object and forward to the shorter forms.
 */
package com.fenrilio.helper.http;

/**
 * What a request reports, always on the main thread. what is the tag given to execute (0 when
 * none), toast the request's TOAST, object the object given to execute (null when none).
 */
public class AsyCallBack<T> {

    public void onStart(int what) throws Exception {
    }

    public void onSuccess(String toast, int what, T t) throws Exception {
    }

    public void onSuccess(String toast, int what, Object object, T t) throws Exception {
        onSuccess(toast, what, t);
    }

    /**
     * No answer, an answer that is not JSON, or a parser that returned null.
     */
    public void onFail(String toast, int what) throws Exception {
    }

    public void onEnd(String toast, int what) throws Exception {
    }

    /**
     * Runs after onSuccess or onFail.
     */
    public void onEnd(String toast, int what, Object object) throws Exception {
        onEnd(toast, what);
    }

    /**
     * Upload progress of a request marked @HttpProgress; progress is 0 to 100.
     */
    public void onProgress(long curLen, long totalLen, int progress) throws Exception {
    }
}
