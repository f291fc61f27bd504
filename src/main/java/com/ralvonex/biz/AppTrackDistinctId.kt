/*
 * Cookie app_track_distinct_id whose value is AppUtil.getDeviceId(), read when an instance is
 * constructed.
 */
package com.ralvonex.biz

import com.dravoro.base_library.utils.AppUtil

class AppTrackDistinctId : Cookie(
    key = "app_track_distinct_id",
    value = AppUtil.getDeviceId()
)
