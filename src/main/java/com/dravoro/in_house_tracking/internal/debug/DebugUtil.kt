/*
 * Exposes the debug-mode and realtime-upload flags as properties that read and write straight
 * through to KTrackerKvCache, keeping no state of their own.
 */
package com.dravoro.in_house_tracking.internal.debug

import com.dravoro.in_house_tracking.internal.cache.KTrackerKvCache

internal object DebugUtil {

    var isDebugMode: Boolean
        get() = KTrackerKvCache.isDebugMode
        set(value) {
            KTrackerKvCache.isDebugMode = value
        }

    var realtimeUpload: Boolean
        get() = KTrackerKvCache.realtimeUpload
        set(value) {
            KTrackerKvCache.realtimeUpload = value
        }
}
