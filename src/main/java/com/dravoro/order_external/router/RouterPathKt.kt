/*
 * Holds a router path constant, exposed to Java under the class name RouterPathKt.
 */
@file:JvmName("RouterPathKt")

package com.dravoro.order_external.router

const val PAGE_PATH_ORDER_VERSION_UTIL = "page_path_order_version_util"
