package com.dravoro.cs_flutter.navigator

import android.content.Context

/**
 * Flutter -> Native 路由拦截器
 */
interface FlutterNativeRouteInterceptor {
    /**
     * @param activityContext: Context = FlutterActivity
     */
    fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean
}
