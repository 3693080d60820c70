/*
 * Makes dialogs with no title and a transparent window background, both set in the constructor
 * before any content, as requestWindowFeature requires. Its layout path inflates against the
 * window's content frame, scales a ViewGroup root and binds fields once the view is set.
 */
package com.fenrilio.helper.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * Dialog without title or window background; its layout is scaled and its @BoundView fields bound.
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context) {
        super(context);
        init();
    }

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup content = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, content, false);
        if (view instanceof ViewGroup) {
            ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        }
        // Passes the root's own layout params, so the size from the XML is kept rather than the
        // dialog's default.
        super.setContentView(view, view.getLayoutParams());
        BoundViewHelper.boundView(this, view);
    }
}
