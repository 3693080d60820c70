/*
 * A GridView that reports the full height of its content, so every row is laid out instead of
 * being scrolled.
 */
package com.fenrilio.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @ClassName AppAdaptGrid
 * @Description 自适应高度Grid
 */
public class AppAdaptGrid extends GridView {

	public AppAdaptGrid(Context context) {
		super(context);
	}

	public AppAdaptGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppAdaptGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits, since the top two bits hold
		// the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
