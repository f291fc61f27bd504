/*
 * A static init() builds a new FeedCardDetailNodeInitializer and calls nodeInitialize() on it; the
 * final class is annotated @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.flutter.cable.feedReview.FeedCardDetailNodeInitializer;

/**
 * For initialize FeedCardDetailNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_feedReview_FeedCardDetailNodeInitializer {

    public static void init() {
        // Initialize
        new FeedCardDetailNodeInitializer().nodeInitialize();
    }

}
