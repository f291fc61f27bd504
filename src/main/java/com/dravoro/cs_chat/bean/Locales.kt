/*
 * Pairs a locale string with its own double_check flag.
 */
package com.dravoro.cs_chat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Locales(
    val locale: String,
    val double_check: Boolean
) : Parcelable
