/*
 * Holds a list, empty at the start, of Serializable entries with an id, a title and an isSelect
 * flag that defaults to false.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MaintainLeftModel extends BaseModel {
    public ArrayList<MaintainLeftData> data = new ArrayList<>();

    public class MaintainLeftData implements Serializable {
        public String id;
        public String title;
        public boolean isSelect;
    }
}
