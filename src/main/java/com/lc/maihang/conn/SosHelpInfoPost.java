/*
 * Fetches one SOS help record at the path given in @HttpInlet and maps the JSON reply onto a
 * SosHelpInfoModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.SosHelpInfoModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop/get_sos")
public class SosHelpInfoPost extends BaseAsyPost<SosHelpInfoModel>
{
	/**
	 * Not filled in automatically, so it is null until the caller sets it.
	 */
	public String sos_id;
	
	public SosHelpInfoPost(AsyCallBack<SosHelpInfoModel> back) {
		super(back);
	}

	@Override
	protected SosHelpInfoModel parser(JSONObject t) throws Exception {
		// Gson fills the model from the reply text and ignores any keys it does not know.
		return new Gson().fromJson(t.toString(), SosHelpInfoModel.class);
	}
	
	
}
