/*
 * Holds a list, empty at the start, of recycler items with an id, a picture url and a title. The
 * items are inner classes, so each needs an enclosing MaintainRightModel.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class MaintainRightModel extends BaseModel {
    public ArrayList<MaintainRightData> data = new ArrayList<>();

    public class MaintainRightData extends AppRecyclerAdapter.Item  {
        public String id;
        public String picUrl;
        public String title;
    }
}
