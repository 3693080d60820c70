/*
 * Adds an int status, an int integral, a string sign_integral and a rule list of varinfo and
 * varvalue pairs to BaseModel.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class MemberSignIndexModel extends BaseModel{
    public int status;
    public int integral;
    public ArrayList<SignIndexData> rule;
    public String sign_integral;

    public class SignIndexData extends AppRecyclerAdapter.Item{
        public String varinfo;
        public String varvalue;
    }

}
