/*
 * Goods list row: ids, thumbnail, title, impression and sale count as strings, and standard, vip
 * and svip prices as floats.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class GoodsItemData extends AppRecyclerAdapter.Item {
	public String id;
	public String goods_id;
	public String thumb_img;
	public String title;
	public String impression;
	public String sale_number;
	public float price;
	public float price_vip;
	public float price_svip;
	public String shop_type;
}
