/*
 * Row data shared by the owner-count row and the shop-info row: a phone number, an address and a
 * label list that starts empty.
 */
package com.lc.maihang.activity.home.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

/*车主人数和店铺信息共用item*/
public class HomeShopInfoItem extends AppRecyclerAdapter.Item {

    public String phone; //联系电话
    public String address; //商家地址

    public ArrayList<LabelItem> label = new ArrayList<>();

}
