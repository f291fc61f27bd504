package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.experience.map.view.ToursMapActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that ToursMapActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_experience_map_view_ToursMapActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://experience/itinerary_map", ToursMapActivity.class);
    }
}
