/*
 * Copies resultStatus and result out of a payment reply map. The memo entry is not read. A null
 * map leaves both fields null.
 */
package com.obtetor.topic.topic_bully.pay;

import java.util.Map;

/**
 * The map an Alipay payment returns: "resultStatus" ("9000" paid), "result" (the signed reply to
 * verify) and "memo".
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        // The result text is kept exactly as it arrived, so any signature check runs on the
        // unaltered string.
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
