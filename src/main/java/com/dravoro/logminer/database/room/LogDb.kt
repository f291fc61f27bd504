/*
 * Declares the Room database that holds the Log table at schema version 3, and exposes one
 * process-wide instance through a lazily built companion property. An upgrade from version 1 to 2
 * renames LogV2 to Log and drops LogV1 through the nested spec, and Room derives the step from 2
 * to 3 on its own.
 */
package com.dravoro.logminer.database.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteTable
import androidx.room.RenameTable
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dravoro.logminer.LogMiner

@Database(
    entities = [Log::class],
    autoMigrations = [AutoMigration(from = 1, to = 2, spec = LogDb.From1To2Migration::class),AutoMigration(from = 2, to = 3)],
    version = 3,
    exportSchema = true
)
abstract class LogDb : RoomDatabase() {
    abstract val logDao: LogDao

    companion object {
       private val DB_NAME: String = "LogMiner.db"
        val instance: LogDb by lazy {
            // LogMiner.application must be set before instance is first read, or the !! throws. If
            // the file on disk has a version above 3, it is wiped and recreated instead of
            // failing.
            Room.databaseBuilder(LogMiner.application!!, LogDb::class.java, DB_NAME)
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
        }
    }

    @RenameTable(fromTableName = "LogV2", toTableName = "Log")
    @DeleteTable(tableName = "LogV1")
    class From1To2Migration : AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            super.onPostMigrate(db)
            android.util.Log.d("From1To2Migration", "Migration Done.")
        }
    }
}
