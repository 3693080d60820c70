package com.jungly.gridpasswordview.imebugfixer;

import android.content.Context;
import android.widget.EditText;

/**
 * Stand-in for GridPasswordView's ImeDelBugFixedEditText (com.jungly:gridPasswordView, not
 * served): the password field inside GridPasswordView, a plain EditText.
 */
public class ImeDelBugFixedEditText extends EditText {

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }
}
