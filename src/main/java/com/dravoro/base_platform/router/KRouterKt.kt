package com.dravoro.base_platform.router

/**
 * 启动参数key
 */
internal const val START_PARAM_KEY = "dravoro_page_start_param_key"

/**
 * 返回值key
 */
internal const val RESULT_DATA_KEY = "dravoro_page_result_data_key"

/**
 * 启动url
 */
internal const val START_LINK_ACTION_KEY = "dravoro_page_start_link_action_key"
