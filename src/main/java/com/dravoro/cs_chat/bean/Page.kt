/*
 * Names a page and its locales; config is nullable and reassignable.
 */
package com.dravoro.cs_chat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Page(val locales: List<Locales>, val page_name: String, var config: ChatInfo?): Parcelable
