package com.torleren.easyesim.callback;

/**
 * Error details of a failed download: the server's code plus the SM-DP+ subject (status) code and
 * reason code, e.g. subjectCode "8.1", reasonCode "2".
 */
public class EuiccError {
    private final String code;
    private final String subjectCode;
    private final String reasonCode;

    public EuiccError(String code, String subjectCode, String reasonCode) {
        this.code = code;
        this.subjectCode = subjectCode;
        this.reasonCode = reasonCode;
    }

    public String getCode() {
        return code;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    @Override
    public String toString() {
        return "EuiccError{code=" + code + ", subjectCode=" + subjectCode + ", reasonCode=" + reasonCode + "}";
    }
}
