/*
 * Pages supply a tracking name; the object id defaults to empty, not null.
 */
package com.dravoro.tracker.external.page

interface ITrackPage {
    val trackingObjectId: String?
        get() = ""
    val trackingPageName: String
}
