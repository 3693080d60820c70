/*
 * Response model of named groups, each holding a list of CarTypeItemData rows.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class CarTypeLeftModel extends BaseModel {
	public ArrayList<CarTypeData> data = new ArrayList<>();

	public class CarTypeData {
		public String name;
		public ArrayList<CarTypeItemData> list = new ArrayList<>();
	}

}
