/*
 * Changes the account phone number for the stored user, carrying both the old and the new phone
 * with their codes, and reads the reply as a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/update_phone")
public class UpdatePhoneAsyPost extends BaseAsyPost<BaseModel>
{
	/**
	 * Read from preferences when the instance is built.
	 */
	public String user_id = BaseApplication.BasePreferences.readUid();
	/**
	 * All four start as "" so none of them is null if the caller leaves it unset.
	 */
	public String phone = "",
					code = "",
					new_phone = "",
					new_code = "";
	
	public UpdatePhoneAsyPost(AsyCallBack<BaseModel> callBack) {
		super(callBack);
	}

	@Override
	protected BaseModel parser(JSONObject t) throws Exception {
		// Only the shared BaseModel fields are taken from the reply.
		return new Gson().fromJson(t.toString(), BaseModel.class);
	}
	
}
