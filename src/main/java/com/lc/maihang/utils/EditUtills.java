/*
 * Stretches a dialog's window to the full screen width of the given activity.
 */
package com.lc.maihang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up for input dialogs.
 */
public class EditUtills {

    /**
     * Makes the dialog as wide as the activity's screen. Call before show(): the window's decor is
     * made here, so the dialog's own setContentView keeps this width.
     */
    public static void setDialog(Dialog dialog, Activity activity) {
        Window window = dialog.getWindow();
        // Removing the decor's padding lets the content reach both screen edges instead of sitting
        // inside the window's default inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width changes; the window keeps its height and gravity as they were.
        params.width = metrics.widthPixels;
        window.setAttributes(params);
    }
}
