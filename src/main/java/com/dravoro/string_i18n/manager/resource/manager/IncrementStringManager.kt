/*
 * Looks up incrementally downloaded string templates, first in an in-memory IncrementStringCache
 * and then in IncrementStringResourceDb. getText records every database lookup by its argument
 * combination, so each combination is queried at most once per manager instance. Any hit, from the
 * cache or the database, is written back to the cache before being returned.
 */
package com.dravoro.string_i18n.manager.resource.manager

import android.content.Context

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.string_i18n.db.IncrementStringResourceDb
import com.dravoro.string_i18n.db.relation.TemplateContentWithStyles
import com.dravoro.string_i18n.manager.cache.IncrementStringCache

import java.util.concurrent.ConcurrentHashMap

/**
 * 增量文案加强版
 */
class IncrementStringManager : IStringManager {

    /**
     * Holds hits only; misses are remembered solely in queriedTags.
     */
    private val cache = IncrementStringCache()

    //已查询过的，记录。防止重复查询数据库
    private val queriedTags = ConcurrentHashMap<String, Boolean>()

    /**
     * Returns null when neither source has the template. Entries in queriedTags are never removed
     * here, so once a combination has been queried, rows written to the database later are not
     * read for it by this instance.
     */
    override fun getText(
        context: Context,
        stringKey: String,
        languageLocale: String,
        templateSubCategory: String,
        isDefault: Boolean
    ): TemplateContentWithStyles? {
        // isDefault is part of the tag, so default and template lookups for the same key are
        // tracked separately; key "a", locale "en" and sub-category "x" give "aenxtrue" or
        // "aenxfalse".
        val tagByContent = "$stringKey$languageLocale$templateSubCategory$isDefault"
        val curContent = cache.getCachedString(
            stringKey,
            languageLocale,
            templateSubCategory,
            isDefault
        )?.also {
            LogUtil.d(
                "CMS",
                "IncrementStringManager  ----->  cache命中" +
                        "  stringKey = $stringKey " +
                        "languageLocale = $languageLocale" +
                        "  templateSubCategory = $templateSubCategory" +
                        "  isDefault = $isDefault"
            )
        } ?: if (queriedTags[tagByContent] != true) {
            // Reached only on a cache miss for a combination not yet recorded.
            val dao = IncrementStringResourceDb.getInstance(context).incrementStringDao
            (if (isDefault) {
                // Default lookup matches any template sub-category of stringKey+languageLocale.
                dao.getDefault("$stringKey$languageLocale")
            } else {
                // The template row is keyed by key, locale and sub-category concatenated without
                // separators.
                dao.getTemplate(stringKey + languageLocale + templateSubCategory)
            }).also {
                //无论查到与否，都需要加入防重复查询缓存
                queriedTags[tagByContent] = true
                LogUtil.d(
                    "CMS",
                    "IncrementStringManager  ----->  查询增量数据库，命中：" + (it != null) +
                            "  stringKey = $stringKey " +
                            "languageLocale = $languageLocale" +
                            "  templateSubCategory = $templateSubCategory" +
                            "  isDefault = $isDefault"
                )
            }
        } else {
            LogUtil.d(
                "CMS",
                "IncrementStringManager  ----->  已查询：未命中" +
                        "  stringKey = $stringKey " +
                        "languageLocale = $languageLocale" +
                        "  templateSubCategory = $templateSubCategory" +
                        "  isDefault = $isDefault"
            )
            // A recorded miss returns null without touching the database.
            null
        }
        // Cache hits are written back as well, rewriting the same entry, while a null result skips
        // the cache, so misses are never stored there.
        return curContent?.apply {
            cache.updateCache(stringKey, languageLocale, templateSubCategory, isDefault, this)
        } ?: run {
            null as TemplateContentWithStyles?
        }
    }
}
