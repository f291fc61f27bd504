/*
 * Static init() builds a fresh CarRentalNodeInitializer and invokes its nodeInitialize(); the
 * class is final and marked @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.car_rental.CarRentalNodeInitializer;

/**
 * For initialize CarRentalNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_car_rental_CarRentalNodeInitializer {

    public static void init() {
        // Initialize
        new CarRentalNodeInitializer().nodeInitialize();
    }

}
