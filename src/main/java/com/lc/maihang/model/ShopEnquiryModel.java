/*
 * Holds one shop enquiry made of a vehicle identifier, images, a voice field, a reply flag and a
 * list of demanded parts with their offers.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.List;

public class ShopEnquiryModel extends BaseModel {

    public ShopEnquiryInfoData data;

    public class ShopEnquiryInfoData {

        public String VIN;
        public List<DemandBean> demand;
        public String explain;
        public String img;
        public int is_reply;
        public String member_id;
        public String title;
        public String type;
        public String vin_img;
        public String voice;

    }

    /**
     * This class is static, unlike the data class, so DemandBean instances need no enclosing
     * ShopEnquiryModel.
     */
    public static class DemandBean {
        public String offer;
        public String parts;
    }

}
