/*
 * Response model whose data is a single message string.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class BaseStringModel extends BaseModel {

	/**
	 * data : 恭喜你，认证成功！
	 */
	public String data;
}
