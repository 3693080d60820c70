/*
 * Fetches the list of membership card grades and maps the reply onto a VipCardModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.VipCardModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_message/shop_grade")
public class VipCardListPost extends BaseAsyPost<VipCardModel>
{
	/**
	 * Starts at 1 unless the caller chooses another type.
	 */
	public int type_id = 1;

	public VipCardListPost(AsyCallBack<VipCardModel> back) {
		super(back);
	}

	@Override
	protected VipCardModel parser(JSONObject t) throws Exception {
		// The whole reply text is parsed by a new Gson instance.
		return new Gson().fromJson(t.toString(), VipCardModel.class);
	}

}
