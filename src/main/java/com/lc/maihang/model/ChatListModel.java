/*
 * Chat list response: paging info in a PageData object and the message rows in a list.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ChatListModel extends BaseModel {

	public ChatListData data;

	public  class ChatListData {
		public  PageData page;
		public ArrayList<ContactMessageItemData> data;
	}
}
