/*
 * Callback carrying a position, a string tag and an untyped payload that the implementer must cast
 * itself.
 */
package com.lc.maihang.interfaces;

public interface OnItemViewClickCallBack {
	void onItemViewClickCallBack(int position, String tag, Object object);
}
