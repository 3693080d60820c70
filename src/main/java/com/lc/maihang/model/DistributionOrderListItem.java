/*
 * Distribution order row with buyer nickname and avatar, order numbers, price, brokerage, level
 * and status, all strings, so any arithmetic needs parsing first.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class DistributionOrderListItem extends AppRecyclerAdapter.Item {
	public String distribution_id;
	public String avatar;
	public String brokerage;
	public String create_time;
	public String id;
	public String level;
	public String member_id;
	public String nickname;
	public String order_number;
	public String pay_time;
	public String price;
	public String referrals_id;
	public String shop_order_number;
	public String status;

}
