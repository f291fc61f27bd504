/*
 * Its static init() creates a fresh InsuranceNodeInitializer and runs its nodeInitialize(); the
 * class is final and carries @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.insurance.InsuranceNodeInitializer;

/**
 * For initialize InsuranceNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_insurance_InsuranceNodeInitializer {

    public static void init() {
        // Initialize
        new InsuranceNodeInitializer().nodeInitialize();
    }

}
