/*
 * A static init() builds a ReviewListNodeInitializer and calls its nodeInitialize(); the class is
 * final and annotated @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.cable.review.ReviewListNodeInitializer;

/**
 * For initialize ReviewListNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_cable_review_ReviewListNodeInitializer {

    public static void init() {
        // Initialize
        new ReviewListNodeInitializer().nodeInitialize();
    }

}
