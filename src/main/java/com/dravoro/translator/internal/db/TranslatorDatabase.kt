/*
 * Room database for TranslationEntity rows, reached through one lazily built instance per process
 * that supplies TranslationDao.
 */
package com.dravoro.translator.internal.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dravoro.base_platform.AppContextHolder

@Database(entities = [TranslationEntity::class], version = 1, exportSchema = false)
abstract class TranslatorDatabase : RoomDatabase() {
    companion object {

        /**
         * Volatile makes the write visible to other threads, so the unlocked first read sees a
         * built database.
         */
        @Volatile
        private var instance: TranslatorDatabase? = null

        fun getInstance(): TranslatorDatabase {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                instance ?: Room.databaseBuilder(
                    AppContextHolder.getAppContext(),
                    TranslatorDatabase::class.java, "translate_database"
                )
                    .build().also { instance = it }
            }
        }
    }

    abstract fun translationDao(): TranslationDao
}
