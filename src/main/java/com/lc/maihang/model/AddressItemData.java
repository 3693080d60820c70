/*
 * Address row like AddressData, but only freight and renew_freight have defaults, both the string
 * "0"; every other field starts null.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class AddressItemData extends AppRecyclerAdapter.Item {
	public String id;
	public String name;
	public String phone;
	public String area_info;
	public String template_id;
	public String address;
	public String status;
	public String area_id;
	public String freight = "0";
	public String renew_freight = "0";
}
