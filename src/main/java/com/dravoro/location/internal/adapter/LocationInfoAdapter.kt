/*
 * Converts the library's request parameters into a provider-specific request type,
 * ThirdPartyRequestBean.
 */
package com.dravoro.location.internal.adapter

import com.dravoro.location.external.LocationRequestParams

interface LocationInfoAdapter<ThirdPartyRequestBean> {
    fun getRealRequestInfo(locationRequestParams: LocationRequestParams): ThirdPartyRequestBean
}
