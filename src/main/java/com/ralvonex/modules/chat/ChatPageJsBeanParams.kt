/*
 * Chat page parameters; @Keep stops R8 from renaming or removing the snake_case fields.
 * global_user_id defaults to empty, biz_info to null.
 */
package com.ralvonex.modules.chat

import androidx.annotation.Keep

@Keep
data class ChatPageJsBeanParams(
    val page_name: String,
    val device_id: String,
    val device_model: String,
    val os_version: String,
    val global_user_id: String? = "",
    val app_version: String,
    val language: String,
    val currency: String,
    val biz_info: Map<String, Any>? = null
)
