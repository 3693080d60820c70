/*
 * Recycler adapter with one row kind: each ExpressListModel.ExpressBean is shown by
 * ExpressItemView, and the click callback is kept as a public field.
 */
package com.lc.maihang.adapter;

import com.lc.maihang.adapter.view.ExpressItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ExpressListModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ExpressListAdapter extends AppRecyclerAdapter {

	public OnItemViewClickCallBack itemViewClickCallBack;

	public ExpressListAdapter(Object object, OnItemViewClickCallBack itemViewClickCallBack) {
		super(object);
		this.itemViewClickCallBack = itemViewClickCallBack;
		addItemHolder(ExpressListModel.ExpressBean.class, ExpressItemView.class);
	}
}
