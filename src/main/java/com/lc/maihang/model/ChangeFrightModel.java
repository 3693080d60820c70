/*
 * Response model carrying a price and a renew_price, both strings, under a freight key instead of
 * data.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class ChangeFrightModel extends BaseModel {

	public Freight freight;

	public class Freight {
		/**
		 * price : 99.00
		 * renew_price : 0
		 */
		public String price;
		public String renew_price;
	}
}
