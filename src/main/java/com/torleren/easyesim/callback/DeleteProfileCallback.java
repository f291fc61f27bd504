package com.torleren.easyesim.callback;

/** Result of deleting a profile: 0 on success, otherwise an SDK result code. */
public interface DeleteProfileCallback extends EuiccCallback {
    void onResult(int code);
}
