/*
 * Adds no fields to AppRecyclerAdapter.Item; it is the row type of the goods_list page in
 * GoodsDetailsModel.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class GoodsListItemData extends AppRecyclerAdapter.Item {
}
