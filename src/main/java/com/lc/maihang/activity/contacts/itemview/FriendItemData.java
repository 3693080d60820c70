/*
 * Fields of one friend row; FriendItemView shows nickname and avatar and passes the whole item on
 * when the row is clicked.
 */
package com.lc.maihang.activity.contacts.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class FriendItemData extends AppRecyclerAdapter.Item {
    public String member_id;
    public String avatar;
    public String nickname;
    public String content;
    public String status ;
}
