/*
 * Holds a list of PicItem entries as one adapter item; each entry carries an image URL, a video
 * URL, an id and a position.
 */
package com.lc.maihang.fragment.adapter.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class GoodsAdverItem extends AppRecyclerAdapter.Item {

    public ArrayList<PicItem> list = new ArrayList<>();

    public static class PicItem extends AppRecyclerAdapter.Item{
        public String picUrl;
        public String videoUrl;
        public int position;
        public String id;
    }
}
