/*
 * Image view that toggles between two images and keeps a boolean state; subclasses supply both
 * resource ids and decide whether taps toggle. Every state change goes through setCheck, which
 * swaps the image and, unless told not to, calls the listener.
 */
package com.fenrilio.helper.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A check shown as one of two images (getCheckYes / getCheckNo); starts unchecked. When
 * getOnClick is true a tap flips it.
 */
@SuppressLint("AppCompatCustomView")
public class AppCheck extends ImageView {
    private boolean check;
    private OnCheckChangeListener onCheckChangeListener;

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These hooks run here, before a subclass's own fields are initialised, so overrides
        // should return constants.
        setImageResource(getCheckNo());
        // Read once here; a later change in the result has no effect on an existing view.
        if (getOnClick()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap notifies the listener, because it goes through the one-argument
                    // setCheck.
                    setCheck(!check);
                }
            });
        }
    }

    protected int getCheckYes() {
        return 0;
    }

    protected int getCheckNo() {
        return 0;
    }

    protected boolean getOnClick() {
        return true;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Sets the state and tells the listener.
     */
    public void setCheck(boolean check) {
        setCheck(check, true);
    }

    /**
     * notify false: the listener is not told.
     */
    public void setCheck(boolean check, boolean notify) {
        // The state is stored before the listener runs, so isCheck inside the callback already
        // returns the new value.
        this.check = check;
        setImageResource(check ? getCheckYes() : getCheckNo());
        if (notify && onCheckChangeListener != null) {
            onCheckChangeListener.onCheckChange(this, check);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener {
        void onCheckChange(View v, boolean isChecked);
    }
}
