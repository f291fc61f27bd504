/*
 * Package and class names under which generated router code is placed.
 */
package com.dravoro.router.constance

const val PKG = "com.dravoro.router.generate"
const val PKG_ROUTER_INIT_HANDLER = "${PKG}.handler"
const val SERVICE_INIT_CLASS = "${PKG}.DravoroRouterInitializer"
