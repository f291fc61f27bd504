/*
 * Parcelable value for one displayed item: image source, texts, order, position flags and style.
 * Only the two margins can be changed after construction.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Props(
    val src: String,
    val alt: String,
    val title: String,
    val order: Int,
    var marginTop: Int,
    var marginBottom: Int,
    val isFirst: Boolean,
    val isLast: Boolean,
    val size: String,
    val boxPosition: String,
    val hasStyle: Boolean,
    val color: String
) : Parcelable
