/*
 * Package and fully qualified class names used for router initialization.
 */
package com.dravoro.compiler

const val PKG = "com.dravoro.router.generate"
const val PKG_ROUTER_INIT_HANDLER = "$PKG.handler"
const val SERVICE_INIT_CLASS = "$PKG.DravoroRouterInitializer"
