/*
 * Coupon list response: stat holds counts for been_used, stale and unused, and data is a paged
 * list of CouponDataItem rows.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.mine.itemview.CouponDataItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class CouponListModel extends BaseModel {

	/**
	 * stat : {"been_used":0,"stale":0,"unused":1}
	 * data : {"current_page":1,"data":[{"coupon_id":34,"coupon_money":"99.00","id":14,"money":"1000.00","title":"1","valid":"2018-05-22至2018-06-22","valid_time_stats":"1"}],"last_page":1,"per_page":15,"total":1}
	 */
	public Stat stat;
	public CouponListData data;

	/**
	 * Paging counters as in the other list models; in the sample one coupon fills a single page,
	 * so current_page, last_page and total are all 1.
	 */
	public class CouponListData {
		/**
		 * current_page : 1
		 * data : [{"coupon_id":34,"coupon_money":"99.00","id":14,"money":"1000.00","title":"1","valid":"2018-05-22至2018-06-22","valid_time_stats":"1"}]
		 * last_page : 1
		 * per_page : 15
		 * total : 1
		 */
		public int current_page;
		public int last_page;
		public int per_page;
		public int total;
		public ArrayList<CouponDataItem> data;
	}

	/**
	 * Counts are ints, unlike most fields in these models, so they can be shown or summed without
	 * parsing.
	 */
	public class Stat {
		/**
		 * been_used : 0
		 * stale : 0
		 * unused : 1
		 */
		public int been_used;
		public int stale;
		public int unused;
	}
}
