package com.torleren.easyesim.callback;

/** Result of switching to a profile: 0 on success, otherwise an SDK result code. */
public interface EnableProfileCallback extends EuiccCallback {
    void onResult(int code);
}
