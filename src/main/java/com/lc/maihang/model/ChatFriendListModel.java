/*
 * Paged friend list response: page counters plus the FriendItemData rows for the requested page.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.contacts.itemview.FriendItemData;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ChatFriendListModel extends BaseModel {

	public ChatFriendListData data;

	public class ChatFriendListData {
		public int current_page;
		public int last_page;
		public int per_page;
		public int total;
		public ArrayList<FriendItemData> data;
	}
}
