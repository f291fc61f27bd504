package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.hotel_external.bean.HotelActivityInfo
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelPackageVoucherCommonModel

/**
 * Activity section state of the hotel vertical page (package: template "3", voucher: template "14"):
 * the activities loaded for one country and how far loading got.
 */
data class ActivityData(
    val templateId: String,
    val activityInfoList: List<HotelActivityInfo>,
    val countryId: String,
    val loadingState: HotelPackageVoucherCommonModel.LoadingState?
) {
    /**
     * The country tab to show as selected: the one whose activities this state holds.
     */
    val selectCountryId: String
        get() = countryId
}
