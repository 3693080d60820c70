/*
 * Address row for recycler lists; every string field starts empty rather than null.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class AddressData extends AppRecyclerAdapter.Item {
	public String id = "";
	public String name = "";
	public String phone = "";
	public String area_info = "";
	public String template_id = "";
	public String address = "";
	public String status = "";
	public String area_id = "";
	/**
	 * isClick is a local flag that starts true, unlike the server fields.
	 */
	public boolean isClick = true;

}
