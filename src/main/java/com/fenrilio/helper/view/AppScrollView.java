/*
 * A ScrollView that takes over a touch stream only when its own intercept logic agrees and the
 * gesture detector sees a mostly vertical scroll, so horizontal drags reach child views; fading
 * edges are turned off.
 */
package com.fenrilio.helper.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class AppScrollView extends ScrollView{

	private GestureDetector gestureDetector;

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public AppScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// A scroll counts as vertical when |distanceY| >= |distanceX|, and a tie counts as
				// vertical; for example, dx 10 and dy 4 returns false, so the child keeps the
				// swipe.
				return Math.abs(distanceY) >= Math.abs(distanceX);
			}

			@Override
			public void onLongPress(MotionEvent e) {}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				return false;
			}

			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}
		});
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
	}

}
