/*
 * Carries one integer count, shop_sos_num, nested under data.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class SosShopNumModel extends BaseModel {

    public ShopNumData data;

    public class ShopNumData{
        public int shop_sos_num;
    }

}
