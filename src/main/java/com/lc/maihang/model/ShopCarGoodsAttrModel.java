/*
 * Holds only a goods attribute list, and it reuses the GoodsAttr type from GoodsDetailsModel
 * instead of declaring its own.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ShopCarGoodsAttrModel extends BaseModel {

    public ShopCarGoodsAttrData data;

    public class ShopCarGoodsAttrData{
        public ArrayList<GoodsDetailsModel.GoodsAttr> goods_attr;
    }

}
