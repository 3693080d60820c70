/*
 * A ListView that measures itself tall enough for all its items instead of scrolling them inside a
 * bounded height.
 */
package com.fenrilio.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @ClassName AppAdaptList
 * @Description 自适应高度ListView
 */
public class AppAdaptList extends ListView {
	public AppAdaptList(Context context) {
		super(context);
	}
	public AppAdaptList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public AppAdaptList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST bound this large lets ListView add up every item's height; the shift keeps
		// the value clear of the mode bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
