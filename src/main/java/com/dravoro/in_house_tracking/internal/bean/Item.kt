/*
 * Pairs an optional object_id with an optional map of extra properties.
 */
package com.dravoro.in_house_tracking.internal.bean

data class Item(
    val object_id: String?,
    val extra: Map<String, Any>?
)
