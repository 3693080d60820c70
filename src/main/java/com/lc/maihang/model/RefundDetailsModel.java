/*
 * Holds the detail record of one refund as a flat set of fields nested under data.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class RefundDetailsModel extends BaseModel {

    public RefundDetailsData data;

    /**
     * Every field, including amounts, times and statuses, is kept as text, so callers must parse
     * numbers or dates themselves.
     */
    public class RefundDetailsData{

        public String amount;
        public String cause;
        public String create_time;
        public String explain;
        public String id;
        public String message;
        public String order_number;
        public String order_status;
        public String price;
        public String refund_time;
        public String shop_title;
        public String status;
        public String tracking;
        public String tracking_number;
        public String type;
    }

}
