package com.torleren.easyesim.net.model;

/** The console's reading of an install failure: its own code and the SM-DP+ status and reason codes. */
public class StatusCodeModel {
    private String code;
    private String statusCode;
    private String reasonCode;

    public String getCode() {
        return code;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }
}
