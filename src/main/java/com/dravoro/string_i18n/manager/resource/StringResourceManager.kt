/*
 * Holds shared string constants and a one-time initialization flag. fetchIncrementString always
 * hands back a LiveData holding 0.
 */
package com.dravoro.string_i18n.manager.resource

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * 字符翻译的管理类
 */
class StringResourceManager {

    companion object {

        const val MULTILANG_URL_PLACEHOLDER = "MULTILANG_URL_PLACEHOLDER"

        const val TAG_CMS = "CMS"

        /**
         * Volatile, so a value set by init on one thread is visible on others. init only sets the
         * flag and reads neither of its arguments.
         */
        @Volatile
        private var initialized = false

        @Deprecated(
            message = "增量更新机制已下线，调用立即返回 0 (无更新)",
            level = DeprecationLevel.WARNING
        )
        @JvmStatic
        fun fetchIncrementString(isDebug: Boolean): LiveData<Int> {
            // Creates a new LiveData on each call, already holding 0.
            return MutableLiveData(0)
        }

        @JvmStatic
        fun init(context: Context, isDebug: Boolean) {
            if (!initialized) {
                initialized = true
            }
        }

    }
}
