/*
 * Gives AppCheck the on and off check icons and returns false from getOnClick. CollectAllBarView
 * flips this box from its own click handler through setCheck.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.maihang.R;
import com.fenrilio.helper.view.AppCheck;

/**
 * 选择状态view
 */

public class CheckView extends AppCheck {

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getCheckYes() {
        return R.mipmap.icon_check_on;
    }

    @Override
    protected int getCheckNo() {
        return R.mipmap.icon_check_off;
    }

    @Override
    protected boolean getOnClick() {
        return false;
    }
}
