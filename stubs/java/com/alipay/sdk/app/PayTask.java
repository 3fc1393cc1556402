/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app.PayTask). The real one talks to Alipay's servers
 * and its payment screen; this one pays nothing and always answers "6001" (cancelled by the user),
 * never "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers at once: resultStatus "6001" with a memo saying why; no order is ever paid here. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Payment cancelled: no Alipay client in this build");
        return result;
    }
}
