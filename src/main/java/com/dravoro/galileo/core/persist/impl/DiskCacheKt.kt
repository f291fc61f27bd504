/*
 * Converts between the domain LogEntry and the Room LogEntity, copying uniqueId, type and content
 * both ways.
 */
@file:JvmName("DiskCacheKt")

package com.dravoro.galileo.core.persist.impl

import com.dravoro.galileo.core.persist.LogEntry

internal fun LogEntry.toLogEntity() = LogEntity(
    id = 0, // Room will handle auto-generation for new entries
    uniqueId = uniqueId,
    type = type,
    content = content
)

/**
 * The row id is dropped here.
 */
internal fun LogEntity.toLogEntry() = LogEntry(
    uniqueId = uniqueId,
    type = type,
    content = content
)
