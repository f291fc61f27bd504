/*
 * Static init tells CRouter that the dravoro-native hotels/view_hotel_api_near_map_v2 URL opens
 * HotelDetailMapActivity, pairing that exact URL string with the activity class.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelDetailMapActivity;

@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_hotel_api_implementation_ui_activity_HotelDetailMapActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://hotels/view_hotel_api_near_map_v2",
                HotelDetailMapActivity.class);
    }
}
