package com.ralvonex.features.fnb

import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.ralvonex.modules.fnb_module.reservation_list.view.FnbReservationListPageStartParams
import com.ralvonex.myApp

object FnbRouter {

    /**
     * Opens the F&B reservation list of a city ("fnb_reservation_list_page"). userCityId (the city of
     * the user's own position) and from are not start parameters of the list: the list tracks its own
     * entrance path.
     */
    @JvmStatic
    fun goToFnbReservationList(cityId: Int, userCityId: Int, type: String?, cityLatlng: String?, cityName: String?, from: String?) {
        KRouter.get().startPage(
            StartPageConfig.with(myApp.getApplication(), "fnb_reservation_list_page")
                .startParam(FnbReservationListPageStartParams(type, cityId, cityName, cityLatlng))
                .build()
        )
    }
}
