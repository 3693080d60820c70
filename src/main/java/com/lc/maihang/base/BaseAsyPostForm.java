/*
 * Abstract base for upload requests. It only fixes the address and the FORM type and leaves
 * parsing to each subclass.
 */
package com.lc.maihang.base;

import com.lc.maihang.conn.Conn;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyRequest;

/**
 * A request to Conn.SERVICE sent as multipart/form-data; File fields (and the Files of List
 * fields) go as file parts.
 */
public abstract class BaseAsyPostForm<T> extends AsyRequest<T> {

    public BaseAsyPostForm(AsyCallBack<T> callBack) {
        super(callBack, Conn.SERVICE, Type.FORM);
    }
}
