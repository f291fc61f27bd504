/*
 * Key under which TrackerDataStore exposes DebugUtil's realtime upload flag.
 */
package com.ralvonex.activity.test.tracker

internal const val KEY_REALTIME_UPLOAD: String = "realtime_upload"
