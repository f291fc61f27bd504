package com.dravoro.galileo.core.persist.impl

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * unique_id carries no index or unique constraint, so deletes by it scan the table.
 */
@Entity(tableName = "log_entities")
internal data class LogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "unique_id") val uniqueId: String,
    val type: String,
    val content: String,
)
