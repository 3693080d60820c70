/*
 * Chat conversation row with member and reception ids, nickname, avatar, latest content, time text
 * and a redDot string flag.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ContactMessageItemData extends AppRecyclerAdapter.Item {
	public String id;
	public String time_text;
	public String redDot;//是0 否1
	public String reception_id;
	public String member_id;
	public String nickname;
	public String head_img;
	public String content;

}
