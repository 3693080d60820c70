/*
 * Area row pairing the server id and name with a local isSelect flag, false by default.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class AreaDataItem extends AppRecyclerAdapter.Item {
	/**
	 * area_id : 1
	 * area_name : 北京市
	 */
	public String area_id;
	public String area_name;
	public boolean isSelect;
}
