/*
 * An EditText for verification codes of up to six digits with no background; getTextString returns
 * the text or, when it is empty, shows a toast and throws.
 */
package com.fenrilio.helper.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenrilio.helper.util.UtilToast;

@SuppressLint("NewApi")
public class AppVerification extends EditText {
	public AppVerification(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackground(null);
		setSingleLine(true);
		setKeyListener(DigitsKeyListener.getInstance("1234567890"));
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		setInputType(InputType.TYPE_CLASS_PHONE);
	}

	/**
	 * Only emptiness is checked, so a code shorter than six digits is returned as it is; the
	 * thrown exception carries an empty message.
	 */
	public String getTextString() throws Exception {
		String s = super.getText().toString();
		if (s.length() == 0) {
			UtilToast.show("请输入验证码");
			throw new Exception("");
		} else {
			return s;
		}
	}
}
