/*
 * Parcelable holder for past search strings; the list itself may be null.
 */
package com.ralvonex.modules.fnb_module.external.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchHistory (
    val historyList: List<String>?
): Parcelable
