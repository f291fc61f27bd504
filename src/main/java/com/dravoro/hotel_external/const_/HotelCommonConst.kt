/*
 * Holds the string key used to pass hotel page start parameters.
 */
package com.dravoro.hotel_external.const_

const val HOTEL_PAGE_START_PARAMS_KEY = "com.dravoro.hotel_external.extra.hotel_page_start_params"
