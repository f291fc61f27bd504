package com.dravoro.flutter.astronomia

import android.content.Context

/**
 * Lets the host decide, per route, whether a dart route is taken over natively.
 */
interface RouteInterceptor {
    /**
     * whether to intercept the route
     *
     * @return whether this route is intercepted
     */
    fun intercept(activityContext: Context, routeSettings: RouteSettings): Boolean
}
