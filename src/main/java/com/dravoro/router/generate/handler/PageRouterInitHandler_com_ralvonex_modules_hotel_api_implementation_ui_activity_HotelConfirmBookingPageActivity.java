package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelConfirmBookingPageActivity;

@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_hotel_api_implementation_ui_activity_HotelConfirmBookingPageActivity {

    /**
     * Maps the hotel booking confirm URL (opened by the hotel detail page when a rate is booked) to
     * HotelConfirmBookingPageActivity.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://hotels/hotel_booking_confirm_page",
                HotelConfirmBookingPageActivity.class);
    }
}
