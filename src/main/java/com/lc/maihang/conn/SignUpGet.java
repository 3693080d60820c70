/*
 * Sends a sign-in request for the stored user and reads the reply by hand into an Info holder
 * rather than through Gson.
 */
package com.lc.maihang.conn;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_sign/create")
public class SignUpGet extends BaseAsyGet
{
	public String user_id = BaseApplication.BasePreferences.readUid();
	
	public SignUpGet(AsyCallBack back)
	{
		super(back);
	}

	@Override
	protected Info parser(JSONObject t) throws Exception {
		Info info = new Info();
		// The reply's message is put into the inherited TOAST field.
		TOAST = t.optString("message");
		// optInt yields 0 when "code" is absent, so a reply without a code counts as not 200.
		info.code = t.optInt("code");
		// sign_price is read only on success. For example, {"code":200,"sign_price":5} gives 5,
		// while code 400 leaves it at 0.
		if(info.code == 200)
			info.sign_price = t.optInt("sign_price");
		return info;
	}

	public static class Info
	{
		public int code,sign_price;
		public String message;
	}
}
