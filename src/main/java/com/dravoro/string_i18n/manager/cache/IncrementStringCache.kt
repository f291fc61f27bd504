/*
 * Keeps loaded TemplateContentWithStyles results in a process-wide, thread-safe in-memory map,
 * reached through one lazily created shared instance. Callers read with getCachedString and store
 * with updateCache, and both build the key from the same four arguments in the same order.
 */
package com.dravoro.string_i18n.manager.cache

import com.dravoro.string_i18n.db.relation.TemplateContentWithStyles
import java.util.concurrent.ConcurrentHashMap

class IncrementStringCache {
    private val cache: ConcurrentHashMap<String, TemplateContentWithStyles> = ConcurrentHashMap()

    fun getCachedString(
        templateKey: String,
        languageLocale: String,
        templateSubCategory: String,
        isDefault: Boolean
    ): TemplateContentWithStyles? {
        // The key joins the parts with no separator, so "home", "en", "title", true gives
        // "homeentitletrue". An absent key returns null, and the caller should then load and call
        // updateCache.
        return cache[templateKey + languageLocale + templateSubCategory + isDefault.toString()]
    }

    fun updateCache(
        templateKey: String,
        languageLocale: String,
        templateSubCategory: String,
        isDefault: Boolean,
        templateContentWithStyles: TemplateContentWithStyles
    ) {
        // Writing an existing key replaces the earlier entry, and entries are never removed here.
        cache[templateKey + languageLocale + templateSubCategory + isDefault.toString()] =
            templateContentWithStyles
    }

    companion object {
        private var instance: IncrementStringCache? = null

        @JvmStatic
        fun getInstance(): IncrementStringCache {
            // The first check skips locking once the instance exists. The second check, inside the
            // lock, stops two racing threads from each creating an instance.
            if (instance == null) {
                synchronized(IncrementStringCache::class.java) {
                    if (instance == null) {
                        instance = IncrementStringCache()
                    }
                }
            }
            return instance!!
        }
    }
}
