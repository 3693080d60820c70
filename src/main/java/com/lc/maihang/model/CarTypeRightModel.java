/*
 * Response model whose data is a flat list of CarTypeItemData rows.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class CarTypeRightModel extends BaseModel {
	public ArrayList<CarTypeItemData> data = new ArrayList<>();
}
