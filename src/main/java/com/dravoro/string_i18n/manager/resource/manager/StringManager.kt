/*
 * Process-wide singleton that forwards every getText call to one OriginStringManager, so all
 * callers share that manager's cache.
 */
package com.dravoro.string_i18n.manager.resource.manager

import android.content.Context
import com.dravoro.string_i18n.db.relation.TemplateContentWithStyles

class StringManager private constructor(private val originStringManager: OriginStringManager): IStringManager {

    companion object{
        private var instance: StringManager? = null

        @JvmStatic
        fun getInstance(): StringManager {
            // Checks instance outside the lock and again inside it, so when two first calls both
            // miss the fast path, only one instance is built.
            return instance?: synchronized(StringManager::class.java){
                instance ?: StringManager(OriginStringManager()).also {
                    instance = it
                }
            }
        }

    }

    override fun getText(
        context: Context,
        stringKey: String,
        languageLocale: String,
        templateSubCategory: String,
        isDefault: Boolean
    ): TemplateContentWithStyles? {
        return originStringManager.getText(context, stringKey, languageLocale, templateSubCategory, isDefault)
    }

}
