/*
 * Shop row data made of text fields and a list of images, which starts empty.
 */
package com.lc.maihang.adapter.item;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopItem extends AppRecyclerAdapter.Item implements Serializable {

    public String title;
    public String description;
    public String logo;
    public String member_id;
    public String phone;
    public String collect_number;
    public List<Image> list = new ArrayList<>();

    /**
     * The nested image entry is also Serializable, so a ShopItem can be serialized whole together
     * with its list.
     */
    public static class Image implements Serializable {
        public String id;
        public String thumb_img;
    }
}
