/*
 * Recycler item for one inquiry entry, with its member, avatar, nickname and creation time kept as
 * strings.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class InquiryItemData extends AppRecyclerAdapter.Item {
    public String member_id;
    public String enquiry_id;
    public String avatar;
    public String create_time;
    public String nickname;
}
