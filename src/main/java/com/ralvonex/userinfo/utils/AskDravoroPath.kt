/*
 * Holds one native page route string as a compile-time constant.
 */
package com.ralvonex.userinfo.utils

const val PAGE_PATH_ASK_DRAVORO = "dravoro-native://common/ask_dravoro"
