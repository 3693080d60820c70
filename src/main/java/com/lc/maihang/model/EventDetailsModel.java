/*
 * Response model carrying a data string and a separate web_url string.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class EventDetailsModel extends BaseModel {

	public String data;
	public String web_url;
}
