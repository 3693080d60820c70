/*
 * Response model holding four platform status strings; as the sample shows, even the credit number
 * arrives as a string, so callers must parse it.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class AuthenInfoModel extends BaseModel {

	/**
	 * data : {"platform_but_the":"未购买","platform_colle_bank":"充值","platform_credit_num":"500","platform_in_that":"关闭"}
	 */

	public InfoData data;

	public class InfoData{
		/**
		 * platform_but_the : 未购买
		 * platform_colle_bank : 充值
		 * platform_credit_num : 500
		 * platform_in_that : 关闭
		 */

		public String platform_but_the;
		public String platform_colle_bank;
		public String platform_credit_num;
		public String platform_in_that;
	}

}
