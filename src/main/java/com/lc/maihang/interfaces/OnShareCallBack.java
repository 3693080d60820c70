/*
 * Callback that delivers a content string plus an untyped object to the implementer.
 */
package com.lc.maihang.interfaces;

public interface OnShareCallBack {
	void onOnShareCallBack(String content, Object object);
}
