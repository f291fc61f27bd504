package com.ralvonex.modules.fnb_module.filter_sort.utils

// {
//      …,	/// base mixpanel parameters
//      "reservation_package_type":"",  /// (string)
//      "package_quantity":"",   /// (string)
// }
data class FnbReservationPackageMixPanelBean(
    val actionMixPanelBean: FnbActionMixPanelBean,
    val reservationPackageType : String? = null,
    val packageQuantity : String? = null
)
