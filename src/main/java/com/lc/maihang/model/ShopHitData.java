/*
 * One hit record that links a member and a shop, with a hit time.
 */
package com.lc.maihang.model;

public class ShopHitData {

    public String hit_time;
    public String id;
    public String member_id;
    public String nickname;
    public String shop_id;
    public String username;
}
