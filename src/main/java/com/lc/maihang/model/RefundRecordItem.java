/*
 * Represents one refund record row for a recycler adapter, carrying order and shop fields plus the
 * goods that belong to that record.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class RefundRecordItem extends AppRecyclerAdapter.Item{

    public String create_time;
    /**
     * Stays null until assigned, because nothing here creates the list.
     */
    public ArrayList<RecordItemGoodsData> goodsList;
    public String goods_price;
    public String id;
    public String order_number;
    public String price;
    public String shop_id;
    public String shop_title;
    public String status;

    /**
     * This is a non-static inner class, so each goods entry needs an enclosing RefundRecordItem
     * instance.
     */
    public class RecordItemGoodsData extends AppRecyclerAdapter.Item{

        public String attr;
        public String goods_id;
        public String goods_price;
        public String number;
        public String rebate_percentage;
        public String thumb_img;
        public String title;

    }

}
