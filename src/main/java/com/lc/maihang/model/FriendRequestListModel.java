/*
 * Paged friend request response: page counters plus the AskFriendItemData rows.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.contacts.itemview.AskFriendItemData;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class FriendRequestListModel extends BaseModel {

	public RequestListData data;

	public class RequestListData {
		public int current_page;
		public int last_page;
		public int per_page;
		public int total;
		public ArrayList<AskFriendItemData> data;
	}
}
