package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.SosStoreListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * Requests a page of SOS shops near the stored location for the stored user and maps the reply
 * onto a SosStoreListModel through Gson. Callers move through the list by raising page.
 */
@HttpFinish(true)
@HttpInlet("shop/shop_sos_list")
public class SosStoreListPost extends BaseAsyPost<SosStoreListModel>
{
	/**
	 * All three preference values are read when the object is constructed.
	 */
	public String user_id = BaseApplication.BasePreferences.readUid();
	public String longitude = BaseApplication.BasePreferences.readLng();
	public String latitude = BaseApplication.BasePreferences.readLat();
	/**
	 * Only page has an initializer, so it starts at 1 while distance starts at 0.
	 */
	public int distance,page = 1;

	public SosStoreListPost(AsyCallBack<SosStoreListModel> back) {
		super(back);
	}

	@Override
	protected SosStoreListModel parser(JSONObject t) throws Exception {
		return new Gson().fromJson(t.toString(), SosStoreListModel.class);
	}

}
