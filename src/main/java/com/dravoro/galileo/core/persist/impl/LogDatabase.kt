/*
 * Defines a Room database with one table, log_entities, at schema version 1, and exposes its DAO.
 */
package com.dravoro.galileo.core.persist.impl

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        LogEntity::class
    ],
    version = 1
)
internal abstract class LogDatabase : RoomDatabase() {
    abstract fun logDao(): LogDao
}
