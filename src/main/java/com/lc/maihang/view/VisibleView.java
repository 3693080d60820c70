/*
 * Binds AppCheck's two states to the eye icons: the checked state shows icon_eye_open and the
 * unchecked state icon_eye_close.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.maihang.R;
import com.fenrilio.helper.view.AppCheck;

/**
 * The password's eye: a tap toggles it; checked means the password is shown.
 */
public class VisibleView extends AppCheck {

    public VisibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getCheckYes() {
        return R.drawable.icon_eye_open;
    }

    @Override
    protected int getCheckNo() {
        return R.drawable.icon_eye_close;
    }
}
