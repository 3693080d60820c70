/*
 * Posts an order id plus the stored user id to confirm receipt, and keeps only code and message
 * from the reply instead of binding a full model.
 */
package com.lc.maihang.conn;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @方法描述：确认收货
 */

@HttpInlet(Conn.INLET_MEMBER_CONFIRM_TAKE)
public class ConfirmReceiptGet extends BaseAsyPost<ConfirmReceiptGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;

    public ConfirmReceiptGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected ConfirmReceiptGet.Info parser(JSONObject t) throws Exception {
        ConfirmReceiptGet.Info info = new ConfirmReceiptGet.Info();
        // optInt yields 0 when code is missing, so a reply without it reads the same as code 0.
        info.code = t.optInt("code");
        // The chained assignment also stores the message in the inherited TOAST field.
        info.message = TOAST = t.optString("message");
        return info;
    }

    public static class Info
    {
        public int code;
        public String message;


    }
}
