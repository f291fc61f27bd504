/*
 * Exposes a static init() that constructs a new HotelVerticalInitializer and invokes its
 * nodeInitialize(); the final class is marked @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.hotel.deeplink.HotelVerticalInitializer;

/**
 * For initialize HotelVerticalInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_hotel_deeplink_HotelVerticalInitializer {

    public static void init() {
        // Initialize
        new HotelVerticalInitializer().nodeInitialize();
    }

}
