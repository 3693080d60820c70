/*
 * Adds a banner list, null until it is set, of items with img, text and text_type strings.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ProBannerModel extends BaseModel {
    public ArrayList<ProBannerItem> banner;

    public class ProBannerItem {
        public String img;
        public String text;
        public String text_type;
    }
}
