package com.torleren.easyesim.net.model;

/**
 * Answer of the activation-code check: the record number that later install reports refer to, and
 * the install type the console chose (see {@link InstallType#getValue()}).
 */
public class CheckAcResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String recordNo;
        private int installType;

        public String getRecordNo() {
            return recordNo;
        }

        public int getInstallType() {
            return installType;
        }
    }
}
