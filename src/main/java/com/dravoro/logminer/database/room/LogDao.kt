/*
 * Gives Room access to the Log table: insert a row, read pending rows, and delete or update rows
 * in batches.
 */
package com.dravoro.logminer.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface LogDao {

    /**
     * REPLACE means inserting a row with an existing id overwrites that row.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLog(log: Log)

    /**
     * There is no ORDER BY, so SQLite decides which pending rows fill the limit.
     */
    @Transaction
    @Query("SELECT * FROM Log where uploadStatus = 0 LIMIT :limitNum;")
    fun getLogByLimitNum(limitNum: Int): List<Log>

    @Transaction
    @Delete
    fun deleteLogs(logs: List<Log>)

    @Transaction
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateLogs(logs: List<Log>)

}
