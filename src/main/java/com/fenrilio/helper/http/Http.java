/*
 * A process-wide singleton that AsyRequest reads for its timeout and logging, and that drives one
 * loading dialog through a pluggable OnStartEndCreateDialog. The dialog object is held untyped.
 * show does nothing until setOnStartEndCreateDialog has been called, and AsyRequest calls show and
 * dismiss on the main thread.
 */
package com.fenrilio.helper.http;

import android.content.Context;
import android.util.Log;

/**
 * Settings shared by all requests: timeout, log output and the one loading dialog.
 */
public class Http {
    private static final Http INSTANCE = new Http();
    /**
     * In milliseconds; 30000 until allTimeout changes it.
     */
    private int timeout = 30000;
    private boolean log;
    private OnStartEndCreateDialog<Object> onStartEndCreateDialog;
    private Object dialog;

    public static Http getInstance() {
        return INSTANCE;
    }

    /**
     * Connect and read timeout, in seconds.
     */
    public void allTimeout(int seconds) {
        // allTimeout(15) gives 15000 ms for both connecting and reading.
        timeout = seconds * 1000;
    }

    int timeout() {
        return timeout;
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    /**
     * Prints String.format(format, value) when logging is on; returns value.
     */
    public String log(String format, String value) {
        if (log) {
            Log.d("Http", String.format(format, value));
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public <D> void setOnStartEndCreateDialog(OnStartEndCreateDialog<D> onStartEndCreateDialog) {
        // The cast holds because dialog is only ever handed back to the same listener that created
        // it.
        this.onStartEndCreateDialog = (OnStartEndCreateDialog<Object>) onStartEndCreateDialog;
    }

    /**
     * Shows the loading dialog in that context, unless it is already showing.
     */
    public void show(Context context) {
        // A non-null dialog means one is already showing, so overlapping requests share it.
        if (onStartEndCreateDialog == null || dialog != null || context == null) {
            return;
        }
        try {
            dialog = onStartEndCreateDialog.create(context);
            onStartEndCreateDialog.show(dialog);
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared so that a failed create or show does not block the next show.
            dialog = null;
        }
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        try {
            onStartEndCreateDialog.dismiss(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so the next show can create a new dialog.
        dialog = null;
    }

    public interface OnStartEndCreateDialog<D> {
        void show(D dialog);

        void dismiss(D dialog);

        D create(Context context) throws Exception;
    }
}
