/*
 * Recycler row with an id, a title and a type_stats string.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class AccessoryTypeItemData extends AppRecyclerAdapter.Item {

	public String id;
	public String title;
	public String type_stats;
}
