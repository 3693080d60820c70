/*
 * Reuses BaseAsyPost's parsing and only switches the request type to GET through the protected
 * constructor.
 */
package com.lc.maihang.base;

import com.fenrilio.helper.http.AsyCallBack;

/**
 * A request to Conn.SERVICE with its parameters in the query string; answers are read as for
 * BaseAsyPost.
 */
public class BaseAsyGet<T> extends BaseAsyPost<T> {

    public BaseAsyGet(AsyCallBack<T> callBack) {
        super(callBack, Type.GET);
    }
}
