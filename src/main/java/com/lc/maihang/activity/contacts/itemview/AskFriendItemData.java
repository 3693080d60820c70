/*
 * Fields of one friend-request row, filled by the caller and read by AskFriendItemView.
 */
package com.lc.maihang.activity.contacts.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class AskFriendItemData extends AppRecyclerAdapter.Item {
    public String avatar;
    public String nickname;
    public String content;
    public String friend_id;
}
