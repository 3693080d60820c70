/*
 * Builds an Alipay order string from the caller's values and the notify URL given at construction.
 * The outcome is reported through two abstract hooks that a subclass supplies.
 */
package com.lc.maihang.action;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an amount in yuan through Alipay. The order info is the plain list of the order's values
 * (no signature is made here); PayTask runs off the UI thread, then onSuccess (only for result
 * status 9000, paid) and onEnd follow on the UI thread.
 */
public abstract class ALiPayAction {
    private Activity activity;
    private String notifyUrl;

    public ALiPayAction(Activity activity, String notifyUrl) {
        this.activity = activity;
        this.notifyUrl = notifyUrl;
    }

    public void pay(String subject, String body, String outTradeNo, String totalAmount) {
        // The values are joined as given, in this fixed field order, with the notify URL taken
        // from the constructor; totalAmount is in yuan, for example "12.50".
        final String orderInfo = "subject=" + subject + "&body=" + body + "&out_trade_no=" + outTradeNo
                + "&total_amount=" + totalAmount + "&notify_url=" + notifyUrl;
        // payV2 blocks until the Alipay flow ends, so it runs on a worker thread; the true
        // argument asks PayTask to show its loading indicator.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any other status, such as a cancel, skips onSuccess. onEnd runs in every
                        // case, so cleanup belongs there.
                        if ("9000".equals(result.get("resultStatus"))) {
                            onSuccess();
                        }
                        onEnd();
                    }
                });
            }
        }).start();
    }

    protected abstract void onSuccess();

    protected abstract void onEnd();
}
