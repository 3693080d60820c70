/*
 * Recycler item for one icon. Its id starts at 0 and isSelect starts false until they are changed.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class HomeIcon extends AppRecyclerAdapter.Item {
    public int id = 0;
    public String picUrl;
    public String title;
    public int status_url;
    public boolean isSelect = false;
}
