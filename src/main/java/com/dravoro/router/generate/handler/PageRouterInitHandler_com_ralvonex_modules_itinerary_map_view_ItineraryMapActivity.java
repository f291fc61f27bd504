package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.itinerary_map.view.ItineraryMapActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that ItineraryMapActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_itinerary_map_view_ItineraryMapActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://experience/itinerary_map_view", ItineraryMapActivity.class);
    }
}
