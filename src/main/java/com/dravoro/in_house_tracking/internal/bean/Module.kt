/*
 * Carries a module's optional object_id, list_len, list_index and extra map.
 */
package com.dravoro.in_house_tracking.internal.bean

data class Module(
    val object_id: String?,
    val list_len: Int?,
    val list_index: Int?,
    val extra: Map<String, Any>?
)
