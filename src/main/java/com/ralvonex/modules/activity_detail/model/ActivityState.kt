package com.ralvonex.modules.activity_detail.model

/**
 * Sale state of the activity on the things-to-do detail page: bookable, not published (offline) or
 * sold out. It picks the bottom bar (book / not available / sold out) and whether the calendar row
 * shows.
 */
enum class ActivityState {
    PUBLISHED, UNPUBLISHED, SOLD_OUT
}
