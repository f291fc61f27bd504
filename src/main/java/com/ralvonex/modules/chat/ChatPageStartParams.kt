/*
 * Parcelable chat launch arguments; @RawValue writes bizInfo values via Parcel.writeValue, so
 * unsupported value types fail at runtime.
 */
package com.ralvonex.modules.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class ChatPageStartParams(
        val url:String,
        val bizInfo:HashMap<String, @RawValue Any>?=null,
        val pageName:String,
): Parcelable
