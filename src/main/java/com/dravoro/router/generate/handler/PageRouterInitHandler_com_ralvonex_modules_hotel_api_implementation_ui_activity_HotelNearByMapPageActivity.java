package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelNearByMapPageActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that HotelNearByMapPageActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_hotel_api_implementation_ui_activity_HotelNearByMapPageActivity {
    public static void init() {
        CRouter.registerPage("dravoro-native://hotels/view_hotel_api_near_map", HotelNearByMapPageActivity.class);
    }
}
