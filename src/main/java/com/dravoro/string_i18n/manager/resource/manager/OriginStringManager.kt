/*
 * Resolves a localized template from one of three sources, tried in order: an in-memory
 * incremental cache, then the app's string resources when the subcategory is the style type and a
 * matching resource exists, and otherwise the string resource database. Any non-null result is
 * written back to the cache under the same four arguments, so a later call with the same arguments
 * returns the cached object without touching resources or the database.
 */
package com.dravoro.string_i18n.manager.resource.manager

import android.content.Context
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.plugin_library.TemplateType
import com.dravoro.string_i18n.db.StringResourceDb
import com.dravoro.string_i18n.db.entity.TemplateContentCategory
import com.dravoro.string_i18n.db.relation.TemplateContentWithStyles
import com.dravoro.string_i18n.manager.cache.IncrementStringCache
import com.dravoro.string_i18n.manager.resource.KResources

class OriginStringManager : IStringManager {

    private val cache: IncrementStringCache = IncrementStringCache()

    override fun getText(context: Context, stringKey: String, languageLocale: String, templateSubCategory: String, isDefault: Boolean): TemplateContentWithStyles? {

        var styles: TemplateContentWithStyles? = null

        var cachedString = cache.getCachedString(stringKey, languageLocale, templateSubCategory, isDefault)
        if (cachedString != null){
            LogUtil.d(
                "CMS",
                "OriginStringManager  ----->  cache命中  " + "stringKey = " + stringKey + " languageLocale = " + languageLocale + "  templateSubCategory = " + templateSubCategory + "  isDefault = " + isDefault
            )
            return cachedString
        }

        // getIdentifier returns 0 when the package has no string resource named stringKey, which
        // sends even style requests to the database branch.
        val resId = context.resources.getIdentifier(stringKey, "string", context.packageName)

        if ((TemplateType.Style.desc == templateSubCategory) && resId != 0) {

            // KResources instances are read through getSuperText, and any other Resources
            // implementation through the platform getText.
            val text: CharSequence = when (context.resources) {
                is KResources -> {
                    (context.resources as KResources).getSuperText(resId)
                }
                else -> {
                    context.resources.getText(resId)
                }
            }

            LogUtil.d(
                "CMS",
                "OriginStringManager  ----->  取xml  " + "stringKey = " + stringKey + " languageLocale = " + languageLocale + "  templateSubCategory = " + templateSubCategory + "  isDefault = " + isDefault
            )

            // The id joins key, locale and subcategory with no separator, so for key "home_title"
            // and locale "en" it begins "home_titleen" followed by the subcategory; the resource
            // text fills both text arguments.
            val category = TemplateContentCategory(stringKey + languageLocale + templateSubCategory, templateSubCategory, text.toString(), text.toString(), 0)
            styles = TemplateContentWithStyles(category, emptyList())
        } else {

            LogUtil.d(
                "CMS",
                "OriginStringManager  ----->  查询数据库模版文案  " + "stringKey = " + stringKey + " languageLocale = " + languageLocale + "  templateSubCategory = " + templateSubCategory + "  isDefault = " + isDefault
            )
            styles = if (isDefault) {
                // The default lookup leaves out templateSubCategory and ends the key-plus-locale
                // string with "%", while the template lookup uses the same exact concatenation as
                // the resource-built id.
                StringResourceDb.getInstance(context).getStringResourceDao().getDefault("$stringKey$languageLocale%")
            } else {
                StringResourceDb.getInstance(context).getStringResourceDao().getTemplate("$stringKey$languageLocale$templateSubCategory")
            }
        }

        // Null results are not cached, so a key that is missing repeats the resource and database
        // lookups on every call.
        if (styles != null){
            cache.updateCache(stringKey, languageLocale, templateSubCategory, isDefault, styles)
        }

        val text = styles?.templateContentCategory?.parsedText
        LogUtil.d("CMS", "OriginStringManager  ----->  text: $text")
        return styles
    }

}
