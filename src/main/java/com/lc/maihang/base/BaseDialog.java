/*
 * Passes both constructors straight to AppDialog, giving the app one dialog type to extend; the
 * second constructor also takes a theme resource.
 */
package com.lc.maihang.base;

import android.content.Context;

import com.fenrilio.helper.dialog.AppDialog;

/**
 * The app's dialogs: no title, transparent window; setContentView scales the layout and binds the
 * subclass's @BoundView fields.
 */
public class BaseDialog extends AppDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
