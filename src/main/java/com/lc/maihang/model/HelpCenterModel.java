/*
 * Extends BaseModel with a list of HelperCenterItem entries, which stays null until something
 * assigns it.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.mine.itemview.HelperCenterItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class HelpCenterModel extends BaseModel {
    public ArrayList<HelperCenterItem> data;
}
