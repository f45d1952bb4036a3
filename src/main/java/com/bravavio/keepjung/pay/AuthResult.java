/*
 * Reads an auth result map into three strings. resultStatus is copied directly; resultCode and
 * authCode are taken from the "result" string by splitting on & and then at the first =. Other
 * keys are ignored, and a key that never appears leaves its field null.
 */
package com.bravavio.keepjung.pay;

import java.util.Map;

/**
 * The Alipay SDK's auth result map. Its "result" entry is a query-like string such as
 * success="true"&result_code="200"&auth_code="xyz"; with removeBrackets the quotes around each
 * value are dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A piece with no = is skipped. A value may itself contain =, since only the first one
            // splits the piece.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // For example, "200" with its quotes becomes 200. The length test skips a lone quote,
            // where substring(1, 0) would throw.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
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
