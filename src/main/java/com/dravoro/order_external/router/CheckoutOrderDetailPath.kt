/*
 * Holds the page path string for the cashier order detail page.
 */
package com.dravoro.order_external.router

const val PAGE_PATH_CASHIER_ORDER_DETAIL = "cashier_order_detail"
