/*
 * Response model whose data pairs the parts_type category list with a banner_list of HomeBanner
 * entries.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class AccessoryTopModel extends BaseModel {

	public AccessoryData data;

	public class AccessoryData {
		public ArrayList<AccessoryTypeItemData> parts_type = new ArrayList<>();
		public ArrayList<HomeBanner> banner_list = new ArrayList<>();
	}
}
