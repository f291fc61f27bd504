package com.dravoro.tracker.external.page

import com.dravoro.tracker.external.Tracker

/**
 * Marks the field holding a tracked page's object id, like [KTrackerPageObjectId]; read by the page manager.
 */
@Target(AnnotationTarget.FIELD)
annotation class TrackedPageParam(
        val customKey: String = "",
        val type: Tracker.ParamType
)
