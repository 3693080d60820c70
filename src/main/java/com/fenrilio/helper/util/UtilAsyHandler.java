/*
 * Constructing an instance submits doHandler to a shared cached thread pool with no size bound.
 * Its result is posted to a Handler on the main looper, so doComplete always runs on the UI
 * thread.
 */
package com.fenrilio.helper.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doHandler on a background thread as soon as it is built, then hands its result to
 * doComplete on the main thread. A doHandler that throws is printed and doComplete is skipped.
 */
public abstract class UtilAsyHandler<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public UtilAsyHandler() {
        // Submission happens during construction, so doHandler can already run while the rest of a
        // subclass constructor is still executing.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = doHandler();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // result may be null; doComplete is still called with it.
                            doComplete(result);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected abstract T doHandler();

    protected void doComplete(T result) {
    }
}
