/*
 * Paged commission detail response whose rows are CommisionDetailItem objects defined inside
 * CommisionDetailAdapter.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.mine.adapter.CommisionDetailAdapter;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class CommisionDetailModel extends BaseModel {
	public CommisionDetailData data;

	public class CommisionDetailData {
		public int current_page;
		public int last_page;
		public int per_page;
		public int total;
		public ArrayList<CommisionDetailAdapter.CommisionDetailItem> data ;

	}
}
