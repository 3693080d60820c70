/*
 * Car type row; every string field starts empty and isSelecte is a local selection flag starting
 * false.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class CarTypeItemData extends AppRecyclerAdapter.Item {
	public String id = "";
	public String letter = "";
	public String picUrl = "";
	public String parenTid = "";
	public String title = "";

	public boolean isSelecte;
}
