package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.dravoro.cs_flutter.flutterAdd2AppNavigator
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor

class VideoPlayerNativeRouteInterceptor: FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        if (routeName == "dravoro://video_player" && arguments != null) {
            // This pushes straight onto the add-to-app Flutter navigator instead of going through
            // Cable, passing the arguments map as it is.
            flutterAdd2AppNavigator.pushNamed("/platform/video_player", arguments)
            return true
        }
        return false
    }
}
