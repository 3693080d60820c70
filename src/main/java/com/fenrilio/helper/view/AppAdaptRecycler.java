/*
 * A RecyclerView whose height is measured against an effectively unbounded AT_MOST limit, which
 * lets its layout manager size it to the content.
 */
package com.fenrilio.helper.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AppAdaptRecycler extends RecyclerView {
	public AppAdaptRecycler(Context context) {
		super(context);
	}
	public AppAdaptRecycler(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public AppAdaptRecycler(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec passes through unchanged; only the height limit is replaced, whatever the
		// parent offered.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
