/*
 * Holds a log tag that is private to this file only.
 */
@file:JvmName("NoShopCartPaymentNativeRouteInterceptorKt")

package com.ralvonex.flutter.navigator.routes

private const val TAG = "NoShopCartPaymentNativeRouteInterceptor"
