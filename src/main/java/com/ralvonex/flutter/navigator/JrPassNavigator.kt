package com.ralvonex.flutter.navigator

import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigator

/**
 * JR Pass entry for Java callers; see [FlutterAdd2AppNavigator.tryNavigateToJRPass].
 */
object JrPassNavigator {

    /** Opens the JR Pass entry when [cityId] is the JR Pass city; returns false otherwise. */
    @JvmStatic
    fun tryNavigateToJRPass(navigator: FlutterAdd2AppNavigator, cityId: String): Boolean =
        navigator.tryNavigateToJRPass(cityId)
}
