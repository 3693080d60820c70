/*
 * Looks up SOS shops around the stored location at the path given in @HttpInlet and parses the
 * reply into a ShopSOSModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ShopSOSModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop/shop_sos")
public class ShopSOSGet extends BaseAsyPost<ShopSOSModel>
{
	/**
	 * Longitude and latitude are read from preferences when the object is constructed, not when
	 * the request is sent.
	 */
	public String longitude = BaseApplication.BasePreferences.readLng();
	public String latitude = BaseApplication.BasePreferences.readLat();
	/**
	 * Defaults to the string "5000" and is kept as text rather than a number.
	 */
	public String distance = "5000";

	public ShopSOSGet(AsyCallBack<ShopSOSModel> back) {
		super(back);
	}
	
	@Override
	protected ShopSOSModel parser(JSONObject t) throws Exception {
		return new Gson().fromJson(t.toString(), ShopSOSModel.class);
	}

}
