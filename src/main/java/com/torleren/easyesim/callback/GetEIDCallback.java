package com.torleren.easyesim.callback;

/** The eUICC identifier, with 0 on success or an SDK result code. */
public interface GetEIDCallback {
    void onResult(int code, String eid);
}
