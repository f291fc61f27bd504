/*
 * Stores the inverse of the received flag in the controller's srvModelExpanded and requests a new
 * model build so it is drawn. For example, receiving true sets srvModelExpanded to false.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.content.Context
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.dravoro.hotel_external.bean.HotelSubSrvInfo

internal class SrvExpandListener(
    private val srvInfo: HotelSubSrvInfo,
    private val context: Context,
    private val controller: HotelApiDetailPageController,
    private val info: HotelDetailVariant.HotelSrvInfo,
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        controller.srvModelExpanded = !expanded
        controller.requestModelBuild()
    }
}
