/*
 * Parcelable wrapper holding an optional list of share items.
 */
package com.dravoro.base.business.share_new.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareListSave(
    val save: List<DravoroShareItem>? = null
) : Parcelable
