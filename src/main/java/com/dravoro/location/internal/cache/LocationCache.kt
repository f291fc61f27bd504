/*
 * Holds one process-wide slot for a location result. The holder is created on the first
 * getInstance call, and the slot starts as null.
 */
package com.dravoro.location.internal.cache

import com.dravoro.location.external.bean.LocationResultInfo

/**
 * 缓存上一次定位结果
 */
class LocationCache private constructor() {

    var cachedLocationResultInfo: LocationResultInfo? = null

    companion object {
        private var locationCache: LocationCache? = null

        @JvmStatic
        fun getInstance(): LocationCache {
            if (locationCache == null) {
                // The second null check inside the lock stops two first callers that race each
                // other from each creating an instance.
                synchronized(this) {
                    if (locationCache == null) {
                        locationCache =
                            LocationCache()
                    }
                }
            }
            return locationCache!!
        }
    }
}
