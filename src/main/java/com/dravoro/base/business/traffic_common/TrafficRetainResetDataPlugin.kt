/*
 * Watches data passing through this plugin and tells TrafficParamsHelper when a screen is viewed
 * or a page is left, then hands each item on to the default processing.
 */
package com.dravoro.base.business.traffic_common

import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.event.Event
import com.dravoro.galileo.core.plugins.DataPlugin
import com.dravoro.galileo.schema.common.AppPageLeaveUniversalMessage
import com.dravoro.galileo.schema.common.AppScreenViewUniversalMessage

class TrafficRetainResetDataPlugin : DataPlugin {
    override fun <Data : Any?> onProcessData(data: Data?): Data? {
        // Only these two message types trigger a callback; any other data passes straight through,
        // and errors are ignored.
        if (data is AppScreenViewUniversalMessage) {
            TrafficParamsHelper.onLandingPageViewed()
        } else if (data is AppPageLeaveUniversalMessage) {
            TrafficParamsHelper.onLandingPageLeft()
        }
        return super.onProcessData(data)
    }

    override fun onError(throwable: Throwable) {

    }

    override fun provideDataHandler(event: Event): DataHandler<*>? {
        return super.provideDataHandler(event)
    }
}
