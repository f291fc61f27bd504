/*
 * Exposes a static init() that builds a new VisualVoiceNodeInitializer and calls its
 * nodeInitialize(); the class is final and carries @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.flutter.cable.visualvoice.VisualVoiceNodeInitializer;

/**
 * For initialize VisualVoiceNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_visualvoice_VisualVoiceNodeInitializer {

    public static void init() {
        // Initialize
        new VisualVoiceNodeInitializer().nodeInitialize();
    }

}
