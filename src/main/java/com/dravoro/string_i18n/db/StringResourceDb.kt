/*
 * Opens the Room database of localized strings as a lazily built singleton, seeded from a bundled
 * asset file. Before building, it compares a version read from an asset config with the one stored
 * in I18nCache. On a mismatch it deletes the on-disk database and saves the new version, so Room
 * copies the asset afresh. getInstance runs this check only when it first builds the instance.
 */
package com.dravoro.string_i18n.db

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.string_i18n.cache.I18nCache
import com.dravoro.string_i18n.db.dao.StringResourceDao
import com.dravoro.string_i18n.db.entity.Style
import com.dravoro.string_i18n.db.entity.Template
import com.dravoro.string_i18n.db.entity.TemplateContentCategory
import com.dravoro.string_i18n.util.Utils

/**
 * #DESC:
 * 文案数据库 三张表的封装
 */
@Database(
    entities = [
        Template::class,
        TemplateContentCategory::class,
        Style::class
    ],
    version = 1, exportSchema = false
)
abstract class StringResourceDb : RoomDatabase() {

    /**
     * 文案 本地数据库
     */
    abstract fun getStringResourceDao(): StringResourceDao

    companion object {
        private const val TAG = "StringResourceDatabase"
        private const val DB_NAME = "UserDatabase.db"

        @Volatile
        private var instance: StringResourceDb? = null

        private fun create(context: Context): StringResourceDb {
            // Must run before databaseBuilder so that a stale file is already deleted when Room
            // decides whether to copy the asset.
            prepareDb(context)
            return Room.databaseBuilder(
                context,
                StringResourceDb::class.java,
                DB_NAME
            )
                .createFromAsset("strings/stringResources.db")
                .allowMainThreadQueries()
                .build()
        }

        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances.
                instance ?: create(context).also { instance = it }
            }

        /**
         * 对于文案数据库 通过版本号控制更新
         */
        @SuppressLint("ApplySharedPref")
        fun prepareDb(context: Context) {
            // Text that is not a whole number becomes 0, which matches the default stored version,
            // so no reset happens in that case.
            val currentBuildVersion =
                Utils.readStringFromAssetFile(context, "stringI18nConfig.txt").toLongOrNull() ?: 0L
            val currentSpVersion = I18nCache.getStringDbVersion(context)
            if (currentBuildVersion != currentSpVersion) {
                context.deleteDatabase(DB_NAME)
                I18nCache.updateStringDbVersion(context, currentBuildVersion)
                LogUtil.d(
                    TAG,
                    "清除旧版文案数据库 currentBuildVersion = $currentSpVersion"
                            + "  buildTimeStamp = $currentBuildVersion"
                )
            }
        }

    }

}
