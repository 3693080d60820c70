/*
 * Fills a WeChat PayReq from the order values and hands it to the shared WeChat API object. The
 * call returns at once without waiting for the payment.
 */
package com.lc.maihang.action;

import android.content.Context;

import com.lc.maihang.BaseApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Pays an amount in fen through WeChat: a PayReq of the order's values goes to the WeChat app via
 * BaseApplication.iwxapi; its answer goes to WeChat's result screen. Without the WeChat app
 * nothing is paid.
 */
public class WXPayAction {
    public WXPayAction(Context context) {
    }

    public void pay(String body, String attach, String outTradeNo, String totalFeeFen) {
        PayReq req = new PayReq();
        req.prepayId = outTradeNo;
        req.packageValue = "Sign=WXPay";
        // The nonce is the nano clock in hex. The time stamp is whole Unix seconds, so 1234567 ms
        // becomes "1234".
        req.nonceStr = Long.toHexString(System.nanoTime());
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Attach, amount in fen and body are joined by "|" in extData; for example, "a|100|b"
        // carries 100 fen (1 yuan).
        req.extData = attach + "|" + totalFeeFen + "|" + body;
        BaseApplication.iwxapi.sendReq(req);
    }
}
