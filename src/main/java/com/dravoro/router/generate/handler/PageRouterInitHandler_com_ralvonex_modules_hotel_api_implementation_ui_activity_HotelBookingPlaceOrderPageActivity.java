package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelBookingPlaceOrderPageActivity;

@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_hotel_api_implementation_ui_activity_HotelBookingPlaceOrderPageActivity {

    /**
     * Maps the hotel place-order URL (opened by the confirm booking page) to
     * HotelBookingPlaceOrderPageActivity.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://hotels/hotel_generate_order_page",
                HotelBookingPlaceOrderPageActivity.class);
    }
}
