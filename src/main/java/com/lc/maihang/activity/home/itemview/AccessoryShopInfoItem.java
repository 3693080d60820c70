/*
 * Row data for an accessory shop's contact block: the phone number and address that
 * AccessoryShopInfoItemView shows.
 */
package com.lc.maihang.activity.home.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

/**
 * 配件店 店铺信息
 */
public class AccessoryShopInfoItem extends AppRecyclerAdapter.Item {

    public String phone; //联系电话
    public String address; //商家地址
}
