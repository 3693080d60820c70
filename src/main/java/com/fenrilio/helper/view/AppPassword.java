/*
 * EditText for passwords that switches between masked and plain display and validates its text,
 * optionally against a second AppPassword used as confirmation.
 */
package com.fenrilio.helper.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenrilio.helper.util.UtilToast;

/**
 * Password input, masked until isPassword(false).
 */
@SuppressLint({"NewApi", "AppCompatCustomView"})
public class AppPassword extends EditText {

    public AppPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        isPassword(true);
    }

    public void isPassword(boolean password) {
        // HideReturnsTransformationMethod shows the characters as typed. In either mode the cursor
        // is then moved to the end of the text.
        setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        setSelection(getText().length());
    }

    /**
     * Returns the password once it is 6 to 16 characters and, when confirm is given, equal to
     * confirm's text. Otherwise a toast tells what is wrong and an Exception with an empty
     * message is thrown.
     */
    public String getTextString(AppPassword confirm) throws Exception {
        String s = getText().toString();
        // Checks run in order and stop at the first failure: empty, then length, then empty
        // confirmation, then mismatch. "abc12" fails on length (5 < 6), and "abcdef" with confirm
        // "abcdeg" fails on mismatch.
        if (s.length() == 0) {
            UtilToast.show("请输入密码");
            throw new Exception("");
        } else if (s.length() < 6 || s.length() > 16) {
            UtilToast.show("请输入6-16位密码");
            throw new Exception("");
        } else if (confirm != null && confirm.getText().length() == 0) {
            UtilToast.show("请输入确认密码");
            throw new Exception("");
        } else if (confirm != null && !s.equals(confirm.getText().toString())) {
            UtilToast.show("两次密码输入不一致");
            throw new Exception("");
        }
        return s;
    }
}
