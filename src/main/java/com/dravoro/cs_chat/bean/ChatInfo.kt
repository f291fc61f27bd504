/*
 * Holds one chat configuration: action link, icon, bubble settings and string-keyed text maps.
 */
package com.dravoro.cs_chat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only double_check and id are var, so they alone can change after construction.
 */
@Parcelize
data class ChatInfo(
    val action_link: String,
    val bubble_switch: Boolean,
    val bubble_text: Map<String, String>,
    val bubble_trigger_duration: Int,
    var double_check: Boolean,
    val icon: String,
    val text: Map<String, String>,
    var id: Int
): Parcelable
