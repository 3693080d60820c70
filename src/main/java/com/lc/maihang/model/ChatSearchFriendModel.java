/*
 * Response model whose data is a single SearchFriendItem.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.contacts.itemview.SearchFriendItem;
import com.lc.maihang.base.BaseModel;

public class ChatSearchFriendModel extends BaseModel {
	public SearchFriendItem data;
}
