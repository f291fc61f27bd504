/*
 * Provides one process-wide Room database of template content categories and their styles, reached
 * through IncrementStringDao. getInstance builds the instance lazily under a lock and caches it in
 * a volatile field. Creation first runs StringResourceDb.prepareDb with the same context, then
 * Room opens the named file.
 */
package com.dravoro.string_i18n.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dravoro.string_i18n.db.dao.IncrementStringDao
import com.dravoro.string_i18n.db.entity.Style
import com.dravoro.string_i18n.db.entity.TemplateContentCategory

@Database(
    entities = [
        TemplateContentCategory::class,
        Style::class
    ],
    version = 1,
    exportSchema = false
)
abstract class IncrementStringResourceDb : RoomDatabase() {

    abstract val incrementStringDao: IncrementStringDao

    companion object {
        @Volatile
        private var INSTANCE: IncrementStringResourceDb? = null
        const val INCREMENT_STRINGS_DB_NAME = "increment_strings_db"

        fun getInstance(context: Context): IncrementStringResourceDb {
            // Checking and assigning inside the lock keeps two racing callers from building two
            // database instances.
            synchronized(this) {
                return INSTANCE ?: create(context).also {
                    INSTANCE = it
                }
            }
        }

        private fun create(context: Context): IncrementStringResourceDb {
            StringResourceDb.prepareDb(context)

            // allowMainThreadQueries lets the DAO's blocking calls run on the UI thread without
            // Room throwing.
            return Room.databaseBuilder(
                context,
                IncrementStringResourceDb::class.java,
                INCREMENT_STRINGS_DB_NAME
            )
                //TODO: do we need to remove this?
                .allowMainThreadQueries()
                .build()
        }
    }
}
