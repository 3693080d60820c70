package com.lc.maihang.model;

/**
 * Unlike its neighbours, this class does not extend BaseModel and declares its own code.
 */
public class AddFriendModle {

	/**
	 * code : 1
	 * data : null
	 */
	public int code;
	public String data;
}
