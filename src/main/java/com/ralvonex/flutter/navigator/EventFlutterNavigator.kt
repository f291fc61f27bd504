/*
 * Passes the map and callback unchanged to the navigator's own checkout entry.
 */
package com.ralvonex.flutter.navigator

import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigator

/**
 * Event checkout entry for Java callers; see [FlutterAdd2AppNavigator.navigateToEventCheckout].
 */
object EventFlutterNavigator {

    /**
     * JvmOverloads lets Java callers omit the map or the callback, which then default to null.
     */
    @JvmStatic
    @JvmOverloads
    fun navigateToEventCheckout(
        navigator: FlutterAdd2AppNavigator,
        map: Map<String, Any>? = null,
        postCallBack: ((result: Any?) -> Unit)? = null,
    ) {
        navigator.navigateToEventCheckout(map, postCallBack)
    }
}
