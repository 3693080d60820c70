/*
 * Asks for the number of SOS shops near the location stored in preferences and parses the count
 * reply into a SosShopNumModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.SosShopNumModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * sos救援数量
 */

@HttpInlet("shop/shop_sos_num")
public class SosShopNumPost extends BaseAsyPost<SosShopNumModel>
{
	/**
	 * Longitude and latitude are taken once, when the object is built.
	 */
	public String longitude = BaseApplication.BasePreferences.readLng();
	public String latitude = BaseApplication.BasePreferences.readLat();
	/**
	 * An int field with no initializer, so it stays 0 unless the caller sets a radius.
	 */
	public int distance;
	
	public SosShopNumPost(AsyCallBack<SosShopNumModel> callBack)
	{
		super(callBack);
	}

	@Override
	protected SosShopNumModel parser(JSONObject t) throws Exception {
		return new Gson().fromJson(t.toString(), SosShopNumModel.class);
	}

}
