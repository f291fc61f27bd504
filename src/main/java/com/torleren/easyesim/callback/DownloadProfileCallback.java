package com.torleren.easyesim.callback;

/**
 * Result of a profile download: 0 on success, otherwise an SDK result code; the error carries the
 * SM-DP+ status/reason codes when the server or the platform reported them.
 */
public interface DownloadProfileCallback extends EuiccCallback {
    void onResult(int code, EuiccError euiccError);
}
