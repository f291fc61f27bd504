// Stand-in for Huawei HMS Scan Kit (com.huawei.hms.ml.scan, Huawei repository only): one decoded
// barcode.
package com.huawei.hms.ml.scan;

public class HmsScan {

    /** Scan type value asking for every supported barcode format. */
    public static final int ALL_SCAN_TYPE = 0;

    private final String originalValue;

    HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    /** The camera zoom suggested for a code seen too small to read; 1.0 (no change): this decoder suggests none. */
    public double getZoomValue() {
        return 1.0;
    }
}
