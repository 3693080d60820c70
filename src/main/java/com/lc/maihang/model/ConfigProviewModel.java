/*
 * Response model with a title, author, source, keyword and url, all strings.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class ConfigProviewModel extends BaseModel {
	public ConfigProview data;

	public class ConfigProview {
		public String author;
		public String keyword;
		public String source;
		public String title;
		public String url;
	}
}
