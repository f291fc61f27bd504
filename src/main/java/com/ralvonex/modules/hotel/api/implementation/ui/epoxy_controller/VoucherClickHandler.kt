/*
 * Opens the voucher detail page through RouterUtils with hotel, supplier and voucher ids plus a
 * fixed page_source. The ids come from the voucher passed to invoke, not from the item captured at
 * construction.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.hotel_external.bean.HotelVoucherInfo
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils

internal class VoucherClickHandler(
    private val index: Int,
    private val item: HotelVoucherInfo,
    private val builder: VoucherListBuilder,
) : (HotelVoucherInfo) -> Unit {
    override fun invoke(it: HotelVoucherInfo) {
        // When the fragment is not attached to an activity, the tap is ignored.
        val activity = builder.controller.fragment.activity ?: return
        RouterUtils.jumpToPage(
            activity, "dravoro-flutter://hotels/hotel_voucher_detail_page", mapOf(
                "hotel_id" to it.hotelId,
                "supplier_id" to it.supplierId,
                "supplier_hotel_id" to it.supplierHotelId,
                "voucher_id" to it.voucherId,
                "page_source" to "Hotel Detail Page - Voucher Entrance",
            )
        )
    }
}
