/*
 * Recycler item holding a banner picture, a link and two type fields, all kept as strings.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class HomeBanner extends AppRecyclerAdapter.Item {
    public String picUrl;
    public String skip_type;
    public String shop_type;
    public String linkUrl;
}
