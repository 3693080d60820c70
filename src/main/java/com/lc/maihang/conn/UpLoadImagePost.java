/*
 * Uploads one image file through the form-based base post and parses the reply, which carries the
 * upload result, into an UpLoadImgModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPostForm;
import com.lc.maihang.model.UpLoadImgModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

@HttpInlet("member/upload_img")
public class UpLoadImagePost extends BaseAsyPostForm<UpLoadImgModel>
{
	/**
	 * Null until the caller assigns the file to send.
	 */
	public File img;
	
	public UpLoadImagePost(AsyCallBack<UpLoadImgModel> back) {
		super(back);
	}
	
	@Override
	protected UpLoadImgModel parser(JSONObject t) throws Exception {
		// The reply text is mapped onto the model by a new Gson.
		return new Gson().fromJson(t.toString(), UpLoadImgModel.class);
	}
}
