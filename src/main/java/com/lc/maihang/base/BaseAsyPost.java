/*
 * Base request for the app's service. It fixes the address, unwraps the answer envelope, and
 * leaves the payload to subclasses through parserData.
 */
package com.lc.maihang.base;

import com.lc.maihang.conn.Conn;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyRequest;

import org.json.JSONObject;

/**
 * A request to Conn.SERVICE sent as a form POST.
 */
public class BaseAsyPost<T> extends AsyRequest<T> {

    public BaseAsyPost(AsyCallBack<T> callBack) {
        this(callBack, Type.POST);
    }

    /**
     * Lets BaseAsyGet share this parser while using another request type.
     */
    protected BaseAsyPost(AsyCallBack<T> callBack, Type type) {
        super(callBack, Conn.SERVICE, type);
    }

    /**
     * TOAST becomes the answer's message; only an answer with code 200 reaches parserData, any
     * other code is a failure.
     */
    @Override
    protected T parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");
        return json.optInt("code") == 200 ? parserData(json) : null;
    }

    /**
     * The default gives no result; a subclass overrides it to build its model from the whole
     * answer.
     */
    protected T parserData(JSONObject json) {
        return null;
    }
}
