package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.activity.CarRentalDetailMapActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that CarRentalDetailMapActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_activity_CarRentalDetailMapActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://car_rental/package_details_map", CarRentalDetailMapActivity.class);
    }
}
