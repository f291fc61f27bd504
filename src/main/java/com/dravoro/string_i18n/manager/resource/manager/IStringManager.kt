/*
 * Contract for turning a string key, locale and template subcategory into template content with
 * its styles, or null.
 */
package com.dravoro.string_i18n.manager.resource.manager

import android.content.Context
import com.dravoro.string_i18n.db.relation.TemplateContentWithStyles

interface IStringManager {
    fun getText(context: Context, stringKey: String, languageLocale: String, templateSubCategory: String, isDefault: Boolean): TemplateContentWithStyles?
}
