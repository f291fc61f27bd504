/*
 * Module details gathered from an ancestor view of an item; toModuleInfo wraps the objectId and
 * bizData in TrackingData to build an Element.Module.
 */
package com.dravoro.tracker.internal.hook.view

import com.dravoro.tracker.external.node.Element
import com.dravoro.tracker.external.node.TrackingData

internal data class InnerModuleInfo(
        val name: String,
        val objectId: String?,
        val bizData: Map<String, Any>?,
        val index: Int?,
        val length: Int?
) {
    fun toModuleInfo() = Element.Module(index, length, TrackingData(objectId, bizData))
}
