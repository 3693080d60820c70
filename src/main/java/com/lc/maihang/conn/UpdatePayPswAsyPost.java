/*
 * Changes the payment code of the stored user and parses the reply into a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/update_payment_code")
public class UpdatePayPswAsyPost extends BaseAsyPost<BaseModel>
{
	public String user_id = BaseApplication.BasePreferences.readUid();
	/**
	 * No initializer, so it is null unless set, unlike new_pass, which starts as "".
	 */
	public String pay_pass;
	public String new_pass = "";
	
	public UpdatePayPswAsyPost(AsyCallBack<BaseModel> callback)
	{
		super(callback);
	}

	@Override
	protected BaseModel parser(JSONObject t) {
		return new Gson().fromJson(t.toString(), BaseModel.class);
	}
	
}
