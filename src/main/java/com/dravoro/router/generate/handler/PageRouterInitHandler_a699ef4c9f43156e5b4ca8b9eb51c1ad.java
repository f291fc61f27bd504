/*
 * Maps the hotels hotel_search_list_map_page_v2 route to HotelVerticalMapActivity through a single
 * CRouter.registerPage call, with no interceptors supplied.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelVerticalMapActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_a699ef4c9f43156e5b4ca8b9eb51c1ad {

    public static void init() {
        CRouter.registerPage("dravoro-native://hotels/hotel_search_list_map_page_v2", HotelVerticalMapActivity.class);
    }
}
