/*
 * Models one order in the user's order list as fields: identifiers, paid amount, a numeric status
 * code, shipping data, the shop and the list of ordered goods. The two nested classes hold the
 * shop summary and each goods line. MemberOrderAttached extends AppRecyclerAdapter.Item so the
 * goods list can be fed straight into a nested adapter. toString on all three classes writes out
 * every field.
 */
package com.lc.maihang.activity.order.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderChildItem extends AppRecyclerAdapter.Item {

    public String id; //订单id
    public String member_id; //用户id
    public String shop_id; //商家id
    public String shop_order_number; //商家订单编号
    public String coiling_code; //扭蛋编号
    /**
     * The paid amount is kept as a string and shown verbatim after a currency sign by
     * OrderChildView.
     */
    public String price; //实付款
    /**
     * OrderChildView maps each code from 0 to 11 to a status label and a set of action buttons;
     * codes outside that range match none of its branches.
     */
    public int status; //订单状态   0：待支付 1：待发货 2：已发货 3：已收货 4：已完结 5: 已取消  6：申请退款  7：退款审核成功 8：退款审核失败 9：退货中 10：退货成功 11：退货失败
    public String express_number; //快递单号
    public String express_value; //快递值
    public String group_status; //参团状态
    public ShopInfoData shop; //商家信息
    /**
     * Starts as an empty list, so counting its size yields 0 rather than failing when no goods are
     * filled in.
     */
    public ArrayList<MemberOrderAttached> member_order_attached = new ArrayList<OrderChildItem.MemberOrderAttached>(); //订单商品信息


    @Override
    public String toString() {
        return "OrderChildItem{" +
                "id='" + id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", shop_order_number='" + shop_order_number + '\'' +
                ", coiling_code='" + coiling_code + '\'' +
                ", price='" + price + '\'' +
                ", status=" + status +
                ", express_number='" + express_number + '\'' +
                ", express_value='" + express_value + '\'' +
                ", group_status='" + group_status + '\'' +
                ", shop=" + shop +
                ", member_order_attached=" + member_order_attached +
                '}';
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing OrderChildItem.
     */
    public class ShopInfoData implements Serializable{
        public String member_id; //用户id
        public String title; //商家名称

        @Override
        public String toString() {
            return "ShopInfoData{" +
                    "member_id='" + member_id + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Also a non-static inner class. Being an Item lets the goods list be set on OrderGoodsAdapter
     * as its rows; quantity and price stay strings.
     */
    public class MemberOrderAttached extends AppRecyclerAdapter.Item {
        public String id;
        public String order_id; //订单id
        public String order_number; //订单编号
        public String shop_order_number; //商家订单编号
        public String coiling_code; //扭蛋编号
        public String goods_id; //商品id
        public String attr; //商品属性
        public String number; //商品数量
        public String price; //商品价格
        public String title; //商品名称
        public String thumb_img; //商品图片
        public String rebate_percentage; //返利比例
        public String limited_status; //限时状态
        public String status; //状态

        @Override
        public String toString() {
            return "MemberOrderAttached{" +
                    "id='" + id + '\'' +
                    ", order_id='" + order_id + '\'' +
                    ", order_number='" + order_number + '\'' +
                    ", shop_order_number='" + shop_order_number + '\'' +
                    ", coiling_code='" + coiling_code + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", attr='" + attr + '\'' +
                    ", number='" + number + '\'' +
                    ", price='" + price + '\'' +
                    ", title='" + title + '\'' +
                    ", thumb_img='" + thumb_img + '\'' +
                    ", rebate_percentage='" + rebate_percentage + '\'' +
                    ", limited_status='" + limited_status + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
