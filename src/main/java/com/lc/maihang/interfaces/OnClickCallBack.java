/*
 * Two-method callback interface with separate no-argument hooks, onGoods and onEvent, for the
 * implementer.
 */
package com.lc.maihang.interfaces;

public interface OnClickCallBack {
	void onGoods();

	void onEvent();
}
