/*
 * Changes the login password of the stored user and reads the reply as a plain BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/update_pass")
public class UpdateLoginPswPost extends BaseAsyPost<BaseModel>
{
	/**
	 * Captured from preferences at construction.
	 */
	public String user_id = BaseApplication.BasePreferences.readUid();
	/**
	 * Both start as empty strings, so they hold "" rather than null when the caller does not set
	 * them.
	 */
	public String password = "",new_pass = "";

	public UpdateLoginPswPost(AsyCallBack<BaseModel> back) {
		super(back);
	}

	@Override
	protected BaseModel parser(JSONObject t) throws Exception {
		// Only the common BaseModel fields are read from the reply.
		return new Gson().fromJson(t.toString(), BaseModel.class);
	}
}
