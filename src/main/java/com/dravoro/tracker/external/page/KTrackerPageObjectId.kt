/*
 * Field-level annotation holding an object type and an optional custom key, empty by default.
 */
package com.dravoro.tracker.external.page

import com.dravoro.tracker.external.KTracker

@Target(AnnotationTarget.FIELD)
annotation class KTrackerPageObjectId(
        val customKey: String = "",
        val type: KTracker.ObjectType
)
