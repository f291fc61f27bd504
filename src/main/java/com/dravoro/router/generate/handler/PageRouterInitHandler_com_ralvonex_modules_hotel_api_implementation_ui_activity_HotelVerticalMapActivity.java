/*
 * Static init registers the dravoro-native hotels/hotel_search_list_map_page_v2 URL with CRouter,
 * pairing that exact string with HotelVerticalMapActivity so routing the URL launches it.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelVerticalMapActivity;

@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_hotel_api_implementation_ui_activity_HotelVerticalMapActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://hotels/hotel_search_list_map_page_v2",
                HotelVerticalMapActivity.class);
    }
}
