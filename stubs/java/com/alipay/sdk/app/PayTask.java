// Stand-in for the Alipay SDK's PayTask (not served by a registry). Billing is not rebuilt: every
// payment answers "cancelled by the user" (resultStatus 6001), so an order stays unpaid. Only a
// test's own call to setPaidForTest(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTest;

    /**
     * The activity is ignored here; the real PayTask uses it to open the Alipay payment page.
     */
    public PayTask(Activity activity) {
    }

    /**
     * For tests only: true makes the following payments answer paid (resultStatus 9000, result
     * the order string), false restores the cancelled answer.
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * The result map with the keys resultStatus, memo and result, as the app's PayResult reads
     * them. Answers at once; showPayLoading has no effect.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
