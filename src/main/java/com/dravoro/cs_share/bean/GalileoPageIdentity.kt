/*
 * Holds a page's id, name and url as a Parcelable value built by @Parcelize.
 */
package com.dravoro.cs_share.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class GalileoPageIdentity(val id: String, val name: String, val url:String) : Parcelable
