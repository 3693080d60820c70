/*
 * Uploads one voice file through the form-based base post and parses the JSON reply into an
 * UpLoadVoiceModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPostForm;
import com.lc.maihang.model.UpLoadVoiceModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

@HttpInlet("member/upload_voi")
public class UpLoadVoicePost extends BaseAsyPostForm<UpLoadVoiceModel>
{
	/**
	 * Null until the caller assigns the recording to send.
	 */
	public File voi;

	public UpLoadVoicePost(AsyCallBack<UpLoadVoiceModel> back) {
		super(back);
	}

	@Override
	protected UpLoadVoiceModel parser(JSONObject t) throws Exception {
		// Gson leaves fields that are absent from the reply at their defaults.
		return new Gson().fromJson(t.toString(), UpLoadVoiceModel.class);
	}

}
