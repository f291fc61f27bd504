package com.torleren.easyesim.net.model;

/**
 * Common envelope of the eSIM console responses: {"success": true, "code": "0", "message": "..."}
 * plus the call's own data.
 */
public class BaseResponse {
    private boolean success;
    private String code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
