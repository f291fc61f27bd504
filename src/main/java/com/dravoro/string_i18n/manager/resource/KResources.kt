/*
 * Subclasses Resources over the same assets, display metrics and configuration, so text lookups go
 * first to StringManager by the resource's entry name and appLanguage(). Content found there is
 * turned into the result by context.generateString. Otherwise the bundled text is used, and it
 * gets the key name prefixed when needPrefixedResKey allows. Every quantity-string override throws
 * IllegalAccessException instead of formatting.
 */
package com.dravoro.string_i18n.manager.resource

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import com.dravoro.plugin_library.TemplateType
import com.dravoro.string_i18n.manager.resource.manager.StringManager
import com.dravoro.string_i18n.util.Logger

class KResources(val context: Context, val resources: Resources) :
    Resources(resources.assets, resources.displayMetrics, resources.configuration) {

    companion object {
        const val TAG = "KResources"
    }

    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("请使用自定义模版方法getPluralString获取")
    )
    /**
     * Throws on every call, so any caller of the platform plural API fails at runtime.
     */
    override fun getQuantityString(id: Int, quantity: Int): String {
        throw IllegalAccessException("请使用自定义模版方法getPluralString获取")
    }

    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("请使用自定义模版方法getPluralString获取")
    )
    override fun getQuantityText(id: Int, quantity: Int): CharSequence {
        throw IllegalAccessException("请使用自定义模版方法getPluralString获取")
    }

    override fun getString(id: Int): String {
        try {
            // The entry name comes from the wrapped context's resources. An unknown id throws into
            // the outer catch, which tries super.getText and returns "" if that throws too.
            val stringKeyName = context.resources.getResourceEntryName(id)
            val language = appLanguage()
            try {
                val content = StringManager.getInstance().getText(
                    context,
                    stringKeyName, language, TemplateType.Style.getDesc(), false
                )
                // A null content or null generated value falls through to the bundled text.
                val result: String? = content?.let { context.generateString(stringKeyName, it) }?.toString()
                if (result != null) {
                    return result
                }
                // toString() drops any spans, so the prefix and bundled text come back as plain
                // text.
                return debugModePrefixWithKeyName(stringKeyName, super.getText(id)).toString()
            } catch (e: Exception) {
                // Any failure while fetching or generating the managed text is logged, then the
                // unprefixed bundled value is returned.
                Logger.recordException(e)
            }
            // Any failure while the managed text is being fetched or generated returns the
            // bundled value.
            return super.getText(id).toString()
        } catch (e: Exception) {
            return try {
                super.getText(id).toString()
            } catch (e: Exception) {
                Logger.recordException(e)
                ""
            }
        }
    }


    /**
     * Reads the bundled text directly, bypassing the StringManager lookup that getText performs.
     */
    fun getSuperText(id: Int) : CharSequence {
        return super.getText(id)
    }


    override fun getText(id: Int): CharSequence {
        try {
            val stringKeyName = context.resources.getResourceEntryName(id)
            val language = appLanguage()
            try {
                val content = StringManager.getInstance().getText(
                    context,
                    stringKeyName, language, TemplateType.Style.getDesc(), false
                )
                // Uses the same lookup as getString but keeps the CharSequence, so spans survive.
                // When the let yields null, the elvis branch returns super.getText passed through
                // debugModePrefixWithKeyName.
                return content?.let { context.generateString(stringKeyName, it) } ?: return super.getText(id)
                    .run {
                        return debugModePrefixWithKeyName(stringKeyName, this)
                    }
            } catch (e: Exception) {
                Logger.recordException(e)
            }
            // As in getString, a failure during lookup or generation gives the bundled text.
            return super.getText(id)
        } catch (e: Exception) {
            // Only this last-resort path converts to String, dropping any spans.
            return try {
                super.getText(id).toString()
            } catch (e: Exception) {
                Logger.recordException(e)
                ""
            }
        }
    }

    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("请使用自定义模版方法getPluralString获取")
    )
    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        throw IllegalAccessException("请使用自定义模版方法getPluralString获取")
    }


    /**
     * Calls this class's getText, so the managed lookup applies. A blank result, including the ""
     * from a double failure, returns def.
     */
    override fun getText(id: Int, def: CharSequence?): CharSequence? {
        getText(id).run {
            if (this.isBlank()) return def else return this
        }
    }

    private fun debugModePrefixWithKeyName(
        stringKeyName: String,
        sourceStr: CharSequence
    ): CharSequence {
        // For example, key "title" with bundled "Hello" becomes "title:Hello" when
        // needPrefixedResKey allows it.
        if (!needPrefixedResKey(stringKeyName, sourceStr))
            return sourceStr
        return SpannableStringBuilder().append(stringKeyName).append(":").append(sourceStr)
    }
}
