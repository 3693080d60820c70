/*
 * Response model listing express carriers; each row carries an id, a short code and a display
 * name, all strings.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class ExpressListModel extends BaseModel {
	public ArrayList<ExpressBean> data;

	public class ExpressBean extends AppRecyclerAdapter.Item {
		/**
		 * id : 2
		 * code : DD
		 * name : 百世快递
		 */
		public String id;
		public String code;
		public String name;
	}
}
