/*
 * Response model of feedback option rows, each a title plus a local isSelect flag; the rows are
 * Serializable and the list starts empty.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackListModel extends BaseModel {
	public ArrayList<FeedbackListData> data = new ArrayList<>();

	public class FeedbackListData extends AppRecyclerAdapter.Item implements Serializable {
		public String title;
		public boolean isSelect;
	}
}
