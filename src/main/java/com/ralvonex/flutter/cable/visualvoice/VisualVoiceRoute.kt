/*
 * Holds the visual-voice link constants: DEEPLINK joins SCHEME and HOST, and FLUTTER_ROUTE is its
 * target route.
 */
package com.ralvonex.flutter.cable.visualvoice

object VisualVoiceRoute {
    const val SCHEME = "dravoro"
    const val HOST = "visual_voice"
    const val DEEPLINK = "$SCHEME://$HOST"
    const val FLUTTER_ROUTE = "dravoro-flutter://im/voice_bot_call"
}
