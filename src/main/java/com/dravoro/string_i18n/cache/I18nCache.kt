/*
 * Keeps string-resource bookkeeping in one private SharedPreferences file: the version of the
 * string database in use, and a flag for whether the string endpoint is in backup state. Both
 * writers use commit, so they block until the write finishes and return whether it succeeded.
 */
package com.dravoro.string_i18n.cache

import android.content.Context

/**
 * #DESC:
 * 缓存工具类 包含VERSION记录等
 */
class I18nCache {

    companion object {

        private const val STRING_RESOURCES_SP_NAME = "string_i18n_resources"
        private const val DB_STRING_RESOURCES_VERSION = "db_string_resources_version"
        private const val STRING_RESOURCES_USE_BACKUP = "string_resources_use_backup"

        /**
         * 获取当前使用的文案数据库版本
         */
        fun getStringDbVersion(context: Context): Long {
            // Returns 0 when no version has been stored yet, so any nonzero build version will
            // differ on the first check.
            return context.getSharedPreferences(STRING_RESOURCES_SP_NAME, Context.MODE_PRIVATE)
                .getLong(DB_STRING_RESOURCES_VERSION, 0)
        }

        /**
         * 更新数据库文案版本号
         */
        fun updateStringDbVersion(context: Context, timeStamp: Long): Boolean {
            return context.getSharedPreferences(STRING_RESOURCES_SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putLong(DB_STRING_RESOURCES_VERSION, timeStamp)
                .commit()
        }

        /**
         * 记录文案接口是否处于灾备（backup）状态
         */
        fun updateBackUpTag(context: Context, isBackUp: Boolean): Boolean {
            return context.getSharedPreferences(STRING_RESOURCES_SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(STRING_RESOURCES_USE_BACKUP, isBackUp)
                .commit()
        }
    }

}
