/*
 * Submits an order to member_order/generating_order as a form POST and parses the reply into
 * OrderNumModel. The constructor installs a DESede cipher on SECRET_REQUEST, and the order content
 * travels in the Keys field.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPostForm;
import com.lc.maihang.model.OrderNumModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;
import com.fenrilio.helper.http.note.HttpSecret;
import com.fenrilio.helper.secret.SecretAESDESede;

import org.json.JSONObject;

//会员-商城-生成订单
@HttpInlet("member_order/generating_order")
@HttpSecret(all=false)
public class MemberOrderGeneratingOrderPost extends BaseAsyPostForm<OrderNumModel> {
    public MemberOrderGeneratingOrderPost(AsyCallBack<OrderNumModel> back) {
        super(back);
        // Set after super(back), so it replaces whatever SECRET_REQUEST the base constructor left.
        // It uses DESede in CBC mode with PKCS7 padding, with the key and IV fixed in code.
        SECRET_REQUEST = new SecretAESDESede("YOUR_DESEDE_KEY_24_CHARS", "IV_HERE_", "DESede/CBC/PKCS7Padding");
    }
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * No default; the caller must set it before sending, or the request carries null.
     */
    public String Keys;

    @Override
    protected OrderNumModel parser(JSONObject jsonObject) throws Exception {
        // Only the response is parsed here; nothing in this method touches the cipher.
        Gson gson = new Gson();
        OrderNumModel model = gson.fromJson(jsonObject.toString(),OrderNumModel.class);
        return model;
    }
}
