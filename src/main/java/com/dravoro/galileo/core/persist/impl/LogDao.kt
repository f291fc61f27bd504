/*
 * Provides the Room queries behind DiskCache: a batch insert, a bounded read and a delete by
 * unique_id.
 */
package com.dravoro.galileo.core.persist.impl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface LogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addAll(logs: List<LogEntity>)

    @Query("SELECT * FROM log_entities LIMIT :size")
    suspend fun get(size: Int): List<LogEntity>

    @Query("DELETE FROM log_entities WHERE unique_id in (:uniqueIds)")
    suspend fun delete(uniqueIds: List<String>)
}
