/*
 * Uploads a list of files as a form to file/uploadMultiFile and maps the JSON reply onto an
 * UploadMultiModel.
 */
package com.lc.maihang.conn;

import android.util.Log;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPostForm;
import com.lc.maihang.model.UploadMultiModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@HttpInlet("file/uploadMultiFile")
public class MultiFilePost extends BaseAsyPostForm<UploadMultiModel> {
    public MultiFilePost(AsyCallBack<UploadMultiModel> back) {
        super(back);
    }

    public  List<File> file = new ArrayList<>();

    @Override
    protected UploadMultiModel parser(JSONObject t) throws Exception{
        return new Gson().fromJson(t.toString(), UploadMultiModel.class);
    }

    @Override
    protected String fieldKey(String fileName, int position) {
        // Both values are written at error log level under the same tag on every call.
        Log.e("上传图片","fieldName="+fileName);
        Log.e("上传图片","position="+position);
        // The key is only the file's index as a string, for example "0" for the first file and "2"
        // for the third; the name passed in has no effect on it.
        return position+"";
    }
}
