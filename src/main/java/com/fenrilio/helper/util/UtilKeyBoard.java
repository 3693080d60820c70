/*
 * Hides the soft keyboard for the window an EditText belongs to.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard.
 */
public final class UtilKeyBoard {

    private UtilKeyBoard() {
    }

    public static void closeKeybord(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to that window; flags 0 sets no HIDE_IMPLICIT_ONLY
        // limit.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
