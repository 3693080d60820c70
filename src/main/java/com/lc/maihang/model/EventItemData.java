/*
 * Event row with an activity id, a title, a picture URL and an apply_status string.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class EventItemData extends AppRecyclerAdapter.Item {

	public String activity_id;
	public String title;
	public String picUrl;
	public String apply_status;

}
