/*
 * Gives activities and the two interceptor types one way to reach the shared navigator held by the
 * FlutterAdd2App instance; the receiver itself is not used.
 */
@file:JvmName("FlutterAdd2AppKt")

package com.dravoro.cs_flutter

import android.app.Activity
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigator
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor

/**
 * 获取flutter add 2 app 跳转
 */
fun Activity.getFlutterAdd2AppNavigator():FlutterAdd2AppNavigator {
    return FlutterAdd2App.getInstance().flutterAdd2AppNavigator
}

/**
 * 获取flutter add 2 app 跳转
 */
fun FlutterNativeRouteInterceptor.getFlutterAdd2AppNavigator():FlutterAdd2AppNavigator {
    return FlutterAdd2App.getInstance().flutterAdd2AppNavigator
}

/**
 * 获取flutter add 2 app 跳转
 */
fun FlutterAdd2AppDeepLinkInterceptor.getFlutterAdd2AppNavigator():FlutterAdd2AppNavigator {
    return FlutterAdd2App.getInstance().flutterAdd2AppNavigator
}

/**
 * 获取flutter add 2 app 跳转（属性写法）
 */
val FlutterNativeRouteInterceptor.flutterAdd2AppNavigator: FlutterAdd2AppNavigator
    /**
     * Without this name the getter would compile to the same JVM signature as the
     * getFlutterAdd2AppNavigator extension on the same receiver type.
     */
    @JvmName("flutterAdd2AppNavigatorOf")
    get() = FlutterAdd2App.getInstance().flutterAdd2AppNavigator
