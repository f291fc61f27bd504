package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelAtlasPageActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that HotelAtlasPageActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_hotel_api_implementation_ui_activity_HotelAtlasPageActivity {
    public static void init() {
        CRouter.registerPage("dravoro-native://hotels/view_hotel_photo_album", HotelAtlasPageActivity.class);
    }
}
