/*
 * Unlike most models here it does not extend BaseModel, so it declares its own code, status and
 * message fields. It also holds a list of entries with time, ftime and context strings.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class LogisticsModel {

    public String com;
    public String nu;
    public String state;
    public int code;
    public String condition;
    public String ischeck;
    public String status;
    public String message;
    public ArrayList<LogisticsList> data;

    public class LogisticsList extends AppRecyclerAdapter.Item {
        public String time;
        public String ftime;
        public String context;
    }
}
