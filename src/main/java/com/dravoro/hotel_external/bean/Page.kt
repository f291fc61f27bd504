/*
 * Parcelable paging request: a start offset plus a limit that defaults to 20 items.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Page(
    val start: Int,
    val limit: Int = HOTEL_LIST_PAGE_LIMIT
) : Parcelable {
    companion object {
        const val HOTEL_LIST_PAGE_LIMIT = 20
    }
}
