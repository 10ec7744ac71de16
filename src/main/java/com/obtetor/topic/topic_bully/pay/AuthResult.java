/*
 * Turns the raw map of an authorisation reply into four strings. The status and the whole result
 * text are copied directly. The result text is then split into '&'-separated key=value pairs, and
 * only result_code and auth_code are kept. Any field whose input is missing stays null.
 */
package com.obtetor.topic.topic_bully.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map an Alipay authorisation returns: "resultStatus" ("9000" done), "memo" and "result", a
 * text of key=value pairs joined by '&' from which "result_code" ("200" granted) and "auth_code"
 * are read. With removeBrackets the values lose their surrounding quotes.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        // With an empty or missing result there is nothing to split, so resultCode and authCode
        // stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Pairs without '=' are skipped. Splitting happens at the first '=', so a value may
            // itself contain '='.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // The length check stops a lone quote from passing both the start and end tests.
            // Without it, substring(1, 0) would throw. Example: with removeBrackets, "\"200\""
            // becomes 200, while "\"" is kept as is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // All other keys are ignored. If a key appears twice, the later pair overwrites the
            // earlier one.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
