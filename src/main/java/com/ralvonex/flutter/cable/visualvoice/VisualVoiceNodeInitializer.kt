/*
 * On nodeInitialize, registers the visual-voice parser callback under the node built from
 * VisualVoiceRoute.DEEPLINK, a scheme-and-host link with no path.
 */
package com.ralvonex.flutter.cable.visualvoice

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class VisualVoiceNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNode(VisualVoiceRoute.DEEPLINK, VisualVoiceNodeRegisterCallback())
    }
}
