package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (the Alipay SDK; a payment needs the Alipay app and servers).
 * Payment is billing: it never answers paid by itself. payV2 answers "6001" (the user cancelled)
 * unless a test has called setPaid(true), which makes the next payV2 alone answer "9000" (paid).
 */
public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 answers paid. */
    public static synchronized void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean answerPaid;
        synchronized (PayTask.class) {
            answerPaid = paid;
            paid = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerPaid ? "9000" : "6001");
        // Always empty here, whereas a real paid answer from Alipay carries its signed response in
        // result.
        result.put("result", "");
        result.put("memo", answerPaid ? "" : "cancelled");
        return result;
    }
}
