/*
 * Callback that hands one OrderBottomItem back to its implementer.
 */
package com.lc.maihang.interfaces;

import com.lc.maihang.activity.order.itemview.OrderBottomItem;

public interface onShopCouponCallBack {
	void onCouponCallBack(OrderBottomItem item);
}
