package com.torleren.easyesim.callback;

import com.torleren.easyesim.model.ProfileInfo;

import java.util.List;

/** The embedded profiles, with 0 on success (the list may be null when none could be read) or an SDK result code. */
public interface GetProfilesCallback {
    void onResult(int code, List<ProfileInfo> profiles);
}
