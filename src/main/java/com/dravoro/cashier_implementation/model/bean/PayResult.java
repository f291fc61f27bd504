/*
 * Splits the raw pay result on semicolons. For each segment that starts with a known key, it takes
 * the text between "key={" and the segment's last closing brace.
 */
package com.dravoro.cashier_implementation.model.bean;

import android.text.TextUtils;

/**
 * Parses the string the Alipay SDK returns from a pay call:
 * {@code resultStatus={9000};memo={...};result={...}}.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            // An empty input leaves all three fields null.
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        // Taking the last brace keeps nested braces in the value: "memo={a{b}}" gives "a{b}", and
        // "memo={}" gives an empty string.
        int end = content.lastIndexOf("}");
        // No closing brace after the prefix, as in "memo={", yields null.
        if (end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
