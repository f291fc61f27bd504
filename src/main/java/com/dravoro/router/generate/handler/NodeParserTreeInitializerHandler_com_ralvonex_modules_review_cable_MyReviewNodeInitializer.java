package com.dravoro.router.generate.handler;

import com.ralvonex.modules.review.cable.MyReviewNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize MyReviewNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_review_cable_MyReviewNodeInitializer {

    public static void init() {
        new MyReviewNodeInitializer().nodeInitialize();
    }
}
