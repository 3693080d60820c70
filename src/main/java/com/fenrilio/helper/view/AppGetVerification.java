/*
 * A text view that, on startCountDown, disables clicks and shows the seconds left in a 60-second
 * countdown, then restores its earlier text and clickability.
 */
package com.fenrilio.helper.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

@SuppressLint("NewApi")
public class AppGetVerification extends AppCompatTextView {

	public AppGetVerification(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startCountDown() {
		// A call made while the countdown runs is ignored, because the view is not clickable then.
		if (isClickable()) {
			setClickable(false);
			CountDownTimer t = new CountDownTimer(60 * 1000, 1000) {
				private String temp = getText().toString();

				@Override
				public void onTick(long millisUntilFinished) {
					setText(timeString(millisUntilFinished));
				}

				@Override
				public void onFinish() {
					setText(temp);
					setClickable(true);
				}
			};
			t.start();
		}
	}
	
	protected String timeString(long ms) {
		// Integer division drops the fraction, so 59400 ms shows as 59s.
		return ms / 1000 + "s";
	}
	
	
}
