/*
 * Plain data holder for one goods line in an order details list, with every value kept as a string
 * for direct display.
 */
package com.lc.maihang.activity.order.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class DetailsGoodsChildItem extends AppRecyclerAdapter.Item {

    public String goods_id; //商品id
    public String attrs; //商品属性
    public String number; //商品数量
    public String price; //商品价格
    public String picUrl; //商品图片
    public String goods_title; //商品名称

}
