/*
 * An EditText for mobile numbers that accepts only digits, at most 11 of them, and has no
 * background; getTextString validates the text, showing a toast and throwing when it is empty or
 * fails UtilMatches.checkMobile.
 */
package com.fenrilio.helper.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenrilio.helper.util.UtilMatches;
import com.fenrilio.helper.util.UtilToast;

@SuppressLint({ "NewApi", "AppCompatCustomView" })
public class AppUsername extends EditText {
	private String allowedDigits = "1234567890";

	public AppUsername(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackground(null);
		setSingleLine(true);
		setKeyListener(DigitsKeyListener.getInstance(allowedDigits));
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		setInputType(InputType.TYPE_CLASS_PHONE);
	}

	// Callers must catch the exception: its message is empty, and the reason for the user appears
	// only in the toast shown before throwing.
	public String getTextString() throws Exception {
		String s = super.getText().toString();
		if (s.length() == 0) {
			UtilToast.show("手机号不能为空");
			throw new Exception("");
		} else if (!UtilMatches.checkMobile(s)) {
			UtilToast.show("手机号格式错误");
			throw new Exception("");
		} else {
			return s;
		}
	}
}
