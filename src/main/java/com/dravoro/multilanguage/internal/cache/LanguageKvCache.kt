/*
 * Keeps the multi-language settings in a key-value store named by NAME, with every storage call
 * delegated to the proxy from IKVCacheModel.createProxyInstance. getInstance returns the instance
 * held by the Singleton holder, whose create step also runs transferData, so going through the
 * constructor skips that step. Writing the current language symbol first publishes the previous
 * and new symbols to LanguageSymbolModel, then saves the new one. The suggested-languages map is
 * stored as an object, and a null or empty value deletes its key.
 */
package com.dravoro.multilanguage.internal.cache

import android.content.Context
import android.os.Parcelable
import com.dravoro.base_library.kvdata.INeedTransferData
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton
import com.dravoro.multilanguage.internal.model.LanguageSymbolModel

class LanguageKvCache : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME), INeedTransferData {

    companion object {
        private const val NAME = "business_middle_multi_language"

        val TEST_IS_ALL_LANGUAGE_OPEN = "test_is_all_language_open"

        /**
         *  通过语言id不显示特定语言
         */
        val SUPPORT_LANG_DISABLE = "support_lang_disable"

        /**
         *  当前语言类型
         */
        const val LOCAL_CURRENT_LANGUAGE_TYPE = "local_current_language_type"

        /**
         * 记录在具体语言可以看到的建议语言
         */
        const val SUGGESTED_LANGUAGES_MAP = "suggested_languages_map"

        /**
         * create runs transferData on the new instance before it is handed out.
         */
        private val sSingleton = object : Singleton<LanguageKvCache, Context>() {
            override fun create(context: Context): LanguageKvCache {
                return LanguageKvCache().apply { transferData(context) }
            }
        }

        fun getInstance(context: Context): LanguageKvCache {
            return sSingleton.get(context)
        }
    }

    /**
     * Read once, on first access. Later changes to SUPPORT_LANG_DISABLE in the store are not seen
     * by this instance. A stored value that is not a List gives null.
     */
    val disableLanguages: List<String>? by lazy {
        getObjectValue(SUPPORT_LANG_DISABLE, List::class.java, null) as? List<String>
    }

    override fun transferData(context: Context) {
        transferOldDataToNew(context, this)
    }

    var currentLanguageSymbol: String
        get() = getString(LOCAL_CURRENT_LANGUAGE_TYPE, "")!!
        set(value) {
            // The old symbol is read before putString, so the pair holds (previous, new). Swapping
            // these steps would make both elements equal.
            LanguageSymbolModel.getInstance().languageSymbolLiveData.value = Pair(getString(LOCAL_CURRENT_LANGUAGE_TYPE, "")!!, value)
            putString(LOCAL_CURRENT_LANGUAGE_TYPE, value)
        }

    /**
     * 记录在具体语言可以看到的建议语言
     */
    var suggestedLanguagesMap: Map<String, List<String>>?
        get() = getObjectValue(SUGGESTED_LANGUAGES_MAP, Map::class.java, null) as? Map<String, List<String>>
        set(value) {
            // Null and empty maps both remove the key, so the getter then returns null rather than
            // an empty map.
            if (value == null || value.isEmpty()) {
                removeValueForKey(SUGGESTED_LANGUAGES_MAP)
            } else {
                putObjectValue(SUGGESTED_LANGUAGES_MAP, value, Map::class.java)
            }
        }
}
