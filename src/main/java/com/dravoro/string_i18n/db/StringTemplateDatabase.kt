/*
 * Keeps a single Room database of string templates that is filled from a prebuilt database file in
 * assets. Before building, it compares a number read from an assets text file with the number last
 * stored in SharedPreferences. When the two differ, it deletes the local database file and stores
 * the new number, so Room copies the asset again. Callers must go through getInstance, which
 * builds the database once and then reuses it.
 */
package com.dravoro.string_i18n.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.string_i18n.db.dao.TemplateDao
import com.dravoro.string_i18n.db.entity.StringLocaleEntity
import com.dravoro.string_i18n.db.entity.StringResourceEntity
import com.dravoro.string_i18n.db.entity.StringTemplateEntity
import app.module.strings.util.AssetFileReader

/**
 * 文案模板的Room Database，由assets中预置的数据库创建
 *
 * @see StringTemplateEntity 表格
 * @see StringResourceEntity 表格
 * @see StringLocaleEntity 表格
 * @see TemplateDao 查询SQL
 *
 */
@Database(entities = [StringTemplateEntity::class, StringResourceEntity::class, StringLocaleEntity::class], version = 1, exportSchema = false)
abstract class StringTemplateDatabase: RoomDatabase() {
    /**
     * The two constants are public so that other code can read or reset the stored version under
     * the same SharedPreferences file and key.
     */
    companion object{

        //创建SharedPreferences文件保存时间戳版本号
        const val STRING_RESOURCES_SP_NAME = "string_i18n_resources"

        //SharedPreferences中保存文案数据库时间戳版本号的key
        const val DB_STRING_RESOURCES_VERSION = "db_string_resources_version"

        /**
         * This local file name is the one that gets deleted on a version change and rebuilt from
         * the bundled asset.
         */
        private const val DATABASE_NAME = "UserDatabase.db"

        /**
         * Volatile makes a newly assigned instance visible to other threads.
         */
        @Volatile
        private var instance: StringTemplateDatabase? = null
        /**
         * Synchronized on the companion, so parallel first calls cannot build two databases. Only
         * the context from the first call is used.
         */
        @Synchronized
        fun getInstance(context: Context): StringTemplateDatabase = instance ?: buildDatabase(context).apply { instance = this }

        private fun buildDatabase(context: Context): StringTemplateDatabase {

            // If the file content is not a valid Long, the version becomes 0. On a fresh install
            // that equals the stored default 0, so no delete happens.
            val assetFileContent = AssetFileReader.readStringFromAssetFile(context, "stringI18nConfig.txt")
            //本次build的时间戳版本号
            val buildTimeStamp = assetFileContent.toLongOrNull() ?: 0L

            //需要对比更新的时间戳
            val currentBuildVersion = context.getSharedPreferences(STRING_RESOURCES_SP_NAME, Context.MODE_PRIVATE).getLong(
                DB_STRING_RESOURCES_VERSION, 0
            )

            //检测到与本地存储的版本不一致，删除本地的dataBase；并且更新本地sp存储的版本号为最新；
            if (currentBuildVersion != buildTimeStamp) {
                //只要文案版本更新，强行删除掉老的dataBase，新建文案表格
                context.deleteDatabase(DATABASE_NAME)
                //更新存储在shareDefault中的stringResources的版本号
                context.getSharedPreferences(STRING_RESOURCES_SP_NAME, Context.MODE_PRIVATE).edit().putLong(DB_STRING_RESOURCES_VERSION, buildTimeStamp).apply()
                LogUtil.d("StringTemplateDatabase", "清除旧版文案数据库 currentBuildVersion = $currentBuildVersion  buildTimeStamp = $buildTimeStamp")

            }

            // Room copies the asset only when no database file exists yet. That is why the delete
            // above is what brings in new strings. For example, if the stored version is 5 and the
            // asset says 6, the old file is removed and the asset is copied again.
            return Room.databaseBuilder(context, StringTemplateDatabase::class.java, DATABASE_NAME)
                    .createFromAsset("strings/stringResources.db")  //1.从assets中预置的数据库文件创建dataBase
                    .allowMainThreadQueries()  //2. 允许在主线程查询
                    .build()
        }
    }

    /**
     * Room generates this DAO, which is the only way the shown code exposes queries on the tables.
     */
    abstract fun getTemplateDao(): TemplateDao
}
