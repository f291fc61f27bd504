/*
 * Passes a place-detail lookup to a callback and decides whether the map shows its confirm button.
 * Failures and other errors hand null to the callback. All three outcomes consider the button only
 * when the map came from checkout with a selected place id, and the error paths then always show
 * it.
 */
package com.ralvonex.modules.experience.map.view

import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.ralvonex.modules.experience.map.model.bean.v2.PlaceDetailResponse
import com.ralvonex.modules.experience.map.model.bean.v2.PlaceInfo

class PlaceDetailObserver(
    private val callback: (PlaceInfo?) -> Unit,
    private val map: ToursMap
) : AbstractObserver<PlaceDetailResponse>(null) {
    override fun dealFailed(resource: Resource<PlaceDetailResponse>): Boolean {
        callback(null)
        if (map.isFromCheckout && ToursMap.selectedGooglePlaceId != null) {
            map.showConfirmButton()
        }
        // The callback and the button run before the base handling, whose boolean is returned
        // unchanged.
        return super.dealFailed(resource)
    }

    override fun dealOtherError(resource: Resource<PlaceDetailResponse>): Boolean {
        callback(null)
        if (map.isFromCheckout && ToursMap.selectedGooglePlaceId != null) {
            map.showConfirmButton()
        }
        return super.dealOtherError(resource)
    }

    override fun dealSuccess(data: PlaceDetailResponse) {
        super.dealSuccess(data)
        val result = data.result
        callback(result)
        if (map.isFromCheckout && ToursMap.selectedGooglePlaceId != null) {
            // data types 1 and 2 keep the confirm button hidden
            if (result?.dataType != 1
                && result?.dataType != 2
            ) {
                map.showConfirmButton()
            }
        }
    }
}
