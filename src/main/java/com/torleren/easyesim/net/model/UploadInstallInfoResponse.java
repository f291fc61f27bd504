package com.torleren.easyesim.net.model;

/** Answer to an install-result report; carries the status codes when they were asked for. */
public class UploadInstallInfoResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private StatusCodeModel statusCodeModel;

        public StatusCodeModel getStatusCodeModel() {
            return statusCodeModel;
        }
    }
}
