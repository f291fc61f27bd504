/*
 * Carries success and failure counters plus the map, filled by LocationManager, from each service
 * to its wrapper for one request.
 */
package com.dravoro.location.internal

import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack

/**
 * 用于记录定位成功、失败的Tag作为标志位
 */
data class LocationTag(
    var successTag: Int = 0,
    var failTag: Int = 0,
) {

    val serviceToCallBackMap: MutableMap<KLocationService, LocationChangeCallBack> = mutableMapOf()

}
