package com.dravoro.tracker.external.page

import com.dravoro.tracker.external.type.ParamType

/**
 * Marks the field holding a tracked page's object id, like [KTrackerPageObjectId]; read by the page manager.
 */
@Target(AnnotationTarget.FIELD)
annotation class TrackPageParam(
        val customKey: String = "",
        val type: ParamType
)
