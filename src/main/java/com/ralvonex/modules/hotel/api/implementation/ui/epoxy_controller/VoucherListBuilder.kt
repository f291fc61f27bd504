/*
 * Adds one voucher model per entry of the part's voucher list, each with a click handler. Between
 * consecutive vouchers it adds a divider and a spacer. An empty list adds nothing.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.graphics.Color
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.VoucherModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.DividerModel

// voucher
internal class VoucherListBuilder(
    val controller: HotelApiDetailPageController,
    val info: HotelDetailVariant.HotelVoucherPart,
) : () -> Unit {
    override fun invoke() {
        // The lambda's info shadows the class property, so the property is reached below as
        // this.info.
        info.hotelVoucherList.forEachIndexed { index, info ->
            VoucherModel_().id("voucher", index.toString())
                .voucherInfo(info)
                .onVoucherClick(VoucherClickHandler(index, info, this))
                .addTo(controller)

            // The separator is skipped after the last voucher. With three vouchers, dividers and
            // spacers follow indexes 0 and 1 only, with ids built from those indexes.
            if (this.info.hotelVoucherList.size - 1 != index) {
                DividerModel(16, 16, Color.parseColor("#E0E0E0"))
                    .id("line_$index")
                    .addTo(controller)

                ActivitySpaceHolderModel().id("bottom_space_$index").addTo(controller)
            }
        }

    }
}
