/*
 * Holds a goods id and an integer order type, both set directly on the fields.
 */
package com.lc.maihang.eventbus;

public class GoodsEvaluate {

    public String goods_id;

    public int order_type;


}
