/*
 * Persists LogEntry items through Room, converting each one to a LogEntity on write and back on
 * read; add and addAll insert, take reads a batch, and delete removes rows by uniqueId.
 */
package com.dravoro.galileo.core.persist.impl

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.room.Room
import com.dravoro.galileo.core.persist.IDiskCache
import com.dravoro.galileo.core.persist.LogEntry

internal class DiskCache(context: Context, private val maxSize: Int) : IDiskCache<LogEntry> {
    /**
     * The database is built lazily, so the database file opens on first access.
     */
    @VisibleForTesting
    val db by lazy { Room.databaseBuilder(context, LogDatabase::class.java, "galileo-db").build() }

    override suspend fun addAll(logs: List<LogEntry>) {
        db.logDao().addAll(logs.map { it.toLogEntity() })
    }

    override suspend fun add(log: LogEntry) {
        addAll(listOf(log))
    }

    override suspend fun delete(logs: List<LogEntry>) {
        db.logDao().delete(logs.map { it.uniqueId })
    }

    override suspend fun take(size: Int): List<LogEntry> = db.logDao().get(size).map { it.toLogEntry() }
}
