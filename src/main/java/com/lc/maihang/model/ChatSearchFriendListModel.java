/*
 * Friend search response with a nested data list of FriendItemData rows and no paging fields.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.contacts.itemview.FriendItemData;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ChatSearchFriendListModel extends BaseModel {

	public ChatFriendListData data;

	public class ChatFriendListData {
		public ArrayList<FriendItemData> data;
	}
}
