/*
 * Its static init() constructs a new PlanExploreMapNodeInitializer and calls nodeInitialize() on
 * it; the class is final, marked @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.cable.plan.PlanExploreMapNodeInitializer;

/**
 * For initialize PlanExploreMapNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_cable_plan_PlanExploreMapNodeInitializer {

    public static void init() {
        // Initialize
        new PlanExploreMapNodeInitializer().nodeInitialize();
    }

}
