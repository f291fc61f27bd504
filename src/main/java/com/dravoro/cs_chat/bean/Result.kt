/*
 * Top-level payload: a reassignable default ChatInfo plus the page list.
 */
package com.dravoro.cs_chat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Result( var default_config: ChatInfo, val page_list: List<Page>): Parcelable
