/*
 * Recycler row holding an id, a picture URL, a parent id and a title.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class AccessoryBottomItemData extends AppRecyclerAdapter.Item {
	public String id;
	public String picUrl;
	public String parenTid;
	public String title;
}
