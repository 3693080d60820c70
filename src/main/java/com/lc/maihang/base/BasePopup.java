/*
 * A PopupWindow sized to full width and content height, whose content is one layout prepared once
 * in the constructor.
 */
package com.lc.maihang.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * A full-width popup of one layout: inflated, scaled and bound to the subclass's @BoundView fields
 * here, so the subclass's constructor can use them after super(...).
 */
public class BasePopup extends PopupWindow {

    public BasePopup(Context context, int layoutResID) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the root's own layout params are not applied; the popup's
        // size comes from the super call.
        View view = LayoutInflater.from(context).inflate(layoutResID, null);
        // Only a ViewGroup root is scaled; a root that is a single view is used unscaled.
        if (view instanceof ViewGroup) {
            ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        }
        setContentView(view);
        BoundViewHelper.boundView(this, view);
    }
}
