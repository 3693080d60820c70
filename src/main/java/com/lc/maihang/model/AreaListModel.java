/*
 * Response model whose data is a flat list of AreaDataItem rows.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class AreaListModel extends BaseModel {
	public ArrayList<AreaDataItem> data;
}
