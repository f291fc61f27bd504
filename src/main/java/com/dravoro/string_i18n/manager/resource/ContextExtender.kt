/*
 * Builds localized, optionally styled text from template records returned by StringManager, with
 * Android XML string resources as a fallback for style templates. The public plural, boolean, enum
 * and style lookups each pick a category name, fetch a TemplateContentWithStyles and pass it to
 * generateString. generateString replaces "{key}" placeholders, shifts the style ranges to match,
 * and then turns each style into a color, bold or clickable span. A null Context yields an empty
 * string, and lookup misses are recorded through Logger before an empty string is returned. A
 * config flag can prefix the result with the key and category.
 */
package com.dravoro.string_i18n.manager.resource

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.multilanguage.external.KLanguageService
import com.dravoro.plugin_library.StyleType
import com.dravoro.plugin_library.TemplateType
import com.dravoro.string_i18n.db.relation.TemplateContentWithStyles
import com.dravoro.string_i18n.manager.cache.StringResourceConfigCache
import com.dravoro.string_i18n.manager.plural.PluralCategory
import com.dravoro.string_i18n.manager.plural.PluralRules
import com.dravoro.string_i18n.manager.resource.design_token.TokenMappingUtil
import com.dravoro.string_i18n.manager.resource.exception.L10NTextNotFoundException
import com.dravoro.string_i18n.manager.resource.exception.PlaceHolderPassErrorException
import com.dravoro.string_i18n.manager.resource.manager.StringManager
import com.dravoro.string_i18n.util.Logger
import com.sankuai.waimai.router.method.Func2
import kotlin.jvm.JvmOverloads

/**
 * Keys listed here are never given the debug prefix, even when the debug flag is on.
 */
private val blackList = setOf(
    "google_api_key",
    "google_app_id",
    "firebase_database_url",
    "ga_trackingId",
    "gcm_defaultSenderId",
    "google_storage_bucket",
    "project_id"
)

/**
 * Asks the router for the language service on every call; the overloads without a languageLocale
 * argument use this symbol.
 */
fun appLanguage(): String {
    return KRouter.get().getService(KLanguageService::class.java, "KLanguageService").getCurrentLanguageSymbol()
}

/**
 * 如果在 debug 模式下开启了前缀显示开关，则把key、category等信息拼接到内容前面
 */
private fun debugModeText(
    stringKeyName: String,
    templateContentWithStyles: TemplateContentWithStyles,
    realSs: SpannableString
): SpannableString {
    // The result is the key, "-", the category, a full-width colon, and then realSs.
    // SpannableStringBuilder.append keeps the spans of realSs, moved past the prefix.
    return SpannableString.valueOf(
        SpannableStringBuilder(stringKeyName).append("-").append(templateContentWithStyles.templateContentCategory.category)
            .append("：").append(realSs)
    )
}

/**
 * 生成样式字符串，使用 type 字段的 color、bold、link去处理
 */
fun Context.generateString(
    stringKeyName: String,
    templateContentWithStyles: TemplateContentWithStyles,
    placeHolder2ParamsMap: Map<String, Any>? = null
): SpannableString {
    // Strings are immutable, so reassigning parsedText below never changes the stored record; only
    // the styles need the deep copy.
    var parsedText = templateContentWithStyles.templateContentCategory.parsedText
    // 深拷贝一份，防止在这里把 style 数据写上去，污染本地库
    var templateContentCategoryStyles = templateContentWithStyles.templateContentCategoryStyles.map { it.deepCopy() }

    //开始替换占位符
    placeHolder2ParamsMap?.forEach placeHolderHandle@ {
        var strToReplace = it.key
        // Any value is inserted through its toString(), so numbers and other objects need no
        // formatting by the caller.
        var strToReplaceInto = it.value.toString()

        //MULTILANG_URL_PLACEHOLDER 替换所有 type:link，并且link为空的uri
        if (strToReplace.startsWith("MULTILANG_URL_PLACEHOLDER")) {
            templateContentCategoryStyles.forEach { style ->
                if (style.type == StyleType.Link.desc) {
                    if (style.link.isNullOrBlank()) {
                        style.link = strToReplaceInto
                    }
                }
            }

        } else { //从内容中查询占位符
            var index = parsedText.indexOf("{$strToReplace}")
            // A placeholder missing from the text is only recorded, not thrown; the loop below
            // then does nothing for this key.
            if (index == -1) {
                Logger.recordException(PlaceHolderPassErrorException(stringKeyName, strToReplace))
            }
            // Each pass replaces the "{key}" at index and searches again after the inserted value,
            // so every occurrence of one key is handled and the value itself is not searched.
            while (index != -1) {
                //选中占位符right idx
                val rightIdx = index + strToReplace.length + 1
                // rightIdx is the index of the closing brace, and the end of replaceRange is
                // exclusive, hence the +1. For example, in "Hi {name}!" with key "name" and value
                // "Bob", index is 3 and rightIdx is 8, so range 3..9 is replaced and the text
                // becomes "Hi Bob!".
                parsedText = parsedText.replaceRange(index, rightIdx + 1, strToReplaceInto)

                //处理style，start、end 大于等于当前 right idx 的需要根据实际情况进行(增加或缩减)偏移量
                templateContentCategoryStyles.forEach {
                    // Each shift is the value length minus the key length minus the two braces:
                    // for "Bob" and "name" that is 3-4-2 = -3. A bold style on "!" moves from
                    // 9..10 to 6..7, and a style ending before the closing brace is left alone.
                    if (it.end >= rightIdx) {
                        //need to move end
                        it.end += strToReplaceInto.length - strToReplace.length - 2
                        //if start is also after the placeholder, then move start
                        if (it.start >= rightIdx) {
                            // A style that starts before the placeholder keeps its start and only
                            // stretches or shrinks at the end.
                            it.start += strToReplaceInto.length - strToReplace.length - 2
                        }
                    }
                }

                //dive until not have start replace index;
                index = parsedText.indexOf("{$strToReplace}", index + strToReplaceInto.length)
            }
        }
    }

    // Spans are set only after every substitution, so the style offsets refer to the final text.
    val ss = SpannableString(parsedText)
    templateContentCategoryStyles.forEach {
        // Types are matched ignoring case, and a style of any other type adds no span.
        if (StyleType.TextColor.desc.equals(it.type, true)) {
            // Token 映射
            val typedValue = TypedValue()
            var resId = TokenMappingUtil.mapToNewToken(it.color)
            // The token name is looked up as an attribute in the app package and resolved against
            // the current theme, following references. Only a non-zero resolved value produces a
            // span, so zero is skipped as a transparent color.
            var attrId = resources.getIdentifier(resId, "attr", packageName)

            //不使用自带的颜色值，全部改成 token 处理
            theme.resolveAttribute(attrId, typedValue, true)
            if (typedValue.data != 0 /**不使用透明颜色**/) {
                ss.setSpan(ForegroundColorSpan(typedValue.data), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else if (StyleType.TextBold.desc.equals(it.type, true)) {
            ss.setSpan(StyleSpan(Typeface.BOLD), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (StyleType.Link.desc.equals(it.type, true)) {
            // onClick reads the link of the copied style, which includes a link filled by a
            // MULTILANG_URL_PLACEHOLDER entry. If the "/linkTo" service is missing or is not a
            // Func2, the safe cast gives null and the click does nothing.
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    @Suppress("UNCHECKED_CAST")
                    (KRouter.get().getService(Func2::class.java, "/linkTo") as? Func2<Context, String?, Any?>)?.call(this@generateString, it.link)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super is not called, so only the underline is set here and the text keeps
                    // the color given by any other span.
                    ds.isUnderlineText = true // 设置下划线
                }
            }, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // 在 Debug 模式下是否开启 key 前缀模式
    if (needPrefixedResKey(stringKeyName, templateContentWithStyles.templateContentCategory.originText)) {
        // The prefix is added last, so the styled spans are kept and follow after the key and
        // category.
        return debugModeText(stringKeyName, templateContentWithStyles, ss)
    }

    return ss
}

/**
 * This is the fallback for getEnumString. It passes true as the last argument of getText, where
 * the other callers pass false.
 */
private fun Context?.getDefaultString(
    stringKeyName: String,
    languageLocale: String,
    enumCategoryValue: String,
    placeHolder2ParamsMap: Map<String, Any>? = null
): CharSequence {
    if (this == null) return ""
    var textVO = StringManager.getInstance()
        .getText(this, stringKeyName, languageLocale, enumCategoryValue, true)
    return if (textVO != null) {
        generateString(stringKeyName, textVO, placeHolder2ParamsMap)
    } else {
        Logger.recordException(L10NTextNotFoundException(stringKeyName, placeHolder2ParamsMap.toString()))
        ""
    }
}

/**
 * Style 为空时，到 xml 查询
 */
private fun Context.getStringFromXml(
    stringName: String,
    placeHolder2ParamsMap: Map<String, Any>? = null
): CharSequence {
    // getIdentifier returns 0 when no string resource has this entry name.
    var identifier = resources.getIdentifier(stringName, "string", packageName)
    return when {
        identifier == 0 -> {
            Logger.recordException(
                L10NTextNotFoundException(
                    stringName,
                    placeHolder2ParamsMap.toString()
                )
            )
            ""
        }
        else -> {
            var ss: CharSequence = getText(identifier)
            //replace style string value
            placeHolder2ParamsMap?.forEach {
                // Only the first "{key}" of each entry is replaced here, and keys missing from the
                // text are skipped without being recorded, unlike generateString.
                var idx = ss.indexOf("{${it.key}}")
                if (idx != -1)
                    ss = ss.replaceRange(idx, idx + it.key.length + 2, it.value.toString())
            }
            ss
        }
    }
}

fun needPrefixedResKey(stringKeyName: String, sourceString: CharSequence): Boolean {
    // The flag must be on, the key must not be blacklisted, and the source text must not be empty.
    // Comparing with == true also treats a null result as false.
    return StringResourceConfigCache.getInstance().getBoolean("debug_string_i18n_resources", false) == true
            && !blackList.contains(stringKeyName)
            && sourceString.isNotEmpty()
}

/**
 * 下面是提供的 api
 */
@JvmOverloads
fun Context?.getPluralString(
    stringKeyName: String,
    languageLocale: String,
    quantity: Number,
    placeHolder2ParamsMap: Map<String, Any>? = null
): CharSequence {
    if (this == null) return ""
    return try {
        // The locale rules map the quantity to a category, and its name selects the template. If
        // there are no rules for the locale, the "other" category is used.
        val pluralCategory = PluralRules.getPluralRules(languageLocale)?.select(quantity) ?: PluralCategory.other
        var textVO = StringManager.getInstance().getText(this, stringKeyName, languageLocale, pluralCategory.name, false)
        if (textVO != null) {
            generateString(stringKeyName, textVO, placeHolder2ParamsMap)
        } else {
            Logger.recordException(L10NTextNotFoundException(stringKeyName, placeHolder2ParamsMap.toString()))
            ""
        }
    } catch (e: Exception) {
        // Any exception in the lookup or in styling is printed, logged and recorded, and the
        // caller gets an empty string.
        e.printStackTrace()
        LogUtil.e("KResources", "getPluralString()  --->   ${Unit}")
        Logger.recordException(L10NTextNotFoundException(stringKeyName, placeHolder2ParamsMap.toString(), e))
        ""
    }
}

@JvmOverloads
fun Context?.getBooleanString(
    stringKeyName: String,
    languageLocale: String,
    boolValue: Boolean,
    placeHolder2ParamsMap: Map<String, Any>? = null
): CharSequence {
    if (this == null) return ""
    return try {
        // The boolean becomes the category name "true" or "false".
        val resolvedName = if (boolValue) "true" else "false"
        var textVO = StringManager.getInstance().getText(this, stringKeyName, languageLocale, resolvedName, false)
        if (textVO != null) {
            generateString(stringKeyName, textVO, placeHolder2ParamsMap)
        } else {
            Logger.recordException(L10NTextNotFoundException(stringKeyName, placeHolder2ParamsMap.toString()))
            ""
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtil.e("KResources", "getBooleanString()  --->   ${Unit}")
        Logger.recordException(L10NTextNotFoundException(stringKeyName, placeHolder2ParamsMap.toString(), e))
        ""
    }
}

@JvmOverloads
fun Context?.getEnumString(
    stringKeyName: String,
    languageLocale: String,
    enumCategoryValue: String,
    placeHolder2ParamsMap: Map<String, Any>? = null
): CharSequence {
    if (this == null) return ""
    return try {
        var textVO = StringManager.getInstance().getText(this, stringKeyName, languageLocale, enumCategoryValue, false)
        if (textVO != null) {
            // A miss in the current language goes to getDefaultString with the same arguments,
            // which records the miss itself if that lookup fails too.
            generateString(stringKeyName, textVO, placeHolder2ParamsMap)
        } else {
            // If current language can't find a string, will use default language
            getDefaultString(stringKeyName, languageLocale, enumCategoryValue, placeHolder2ParamsMap)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtil.e("KResources", "getEnumString()  --->   ${Unit}")
        Logger.recordException(L10NTextNotFoundException(stringKeyName, placeHolder2ParamsMap.toString(), e))
        ""
    }
}

@JvmOverloads
fun Context?.getStyleString(
    @StringRes stringResId: Int,
    languageLocale: String = appLanguage(),
    placeHolder2ParamsMap: Map<String, Any>? = null
): CharSequence {
    if (this == null) return ""
    var resolvedName: String

    try {
        // An unknown resource id returns an empty string without recording anything.
        resolvedName = resources.getResourceEntryName(stringResId)
    } catch (e: Exception) {
        return ""
    }

    var textVO = StringManager.getInstance()
        .getText(this, resolvedName, languageLocale, TemplateType.Style.desc, false)
    return if (textVO != null) {
        // A style template found in StringManager wins. Otherwise, the XML string with the same
        // entry name is used.
        generateString(resolvedName, textVO, placeHolder2ParamsMap) ?: getStringFromXml(resolvedName, placeHolder2ParamsMap)
    } else {
        getStringFromXml(resolvedName, placeHolder2ParamsMap)
    }
}

@JvmOverloads
fun Context?.getStyleString(
    stringKeyName: String,
    languageLocale: String = appLanguage(),
    placeHolder2ParamsMap: Map<String, Any>? = null
): CharSequence {
    // This path has no try/catch, unlike the plural, boolean and enum lookups, so exceptions from
    // the lookup or from styling reach the caller.
    if (this == null) return ""
    var textVO = StringManager.getInstance()
        .getText(this, stringKeyName, languageLocale, TemplateType.Style.desc, false)

    return if (textVO != null) {
        generateString(stringKeyName, textVO, placeHolder2ParamsMap)
    } else {
        getStringFromXml(stringKeyName, placeHolder2ParamsMap)
    }
}

@JvmOverloads
fun Context?.getPluralString(
    stringKeyName: String,
    quantity: Number,
    placeHolder2ParamsMap: Map<String, Any>? = null
): CharSequence {
    // Delegates with the current app language as the locale.
    return this.getPluralString(stringKeyName, appLanguage(), quantity, placeHolder2ParamsMap)
}

@JvmOverloads
fun Context?.getBooleanString(
    stringKeyName: String,
    boolValue: Boolean,
    placeHolder2ParamsMap: Map<String, Any>? = null
): CharSequence {
    // Delegates with the current app language; the boolean still picks the "true" or "false"
    // category.
    return this.getBooleanString(stringKeyName, appLanguage(), boolValue, placeHolder2ParamsMap)
}

@JvmOverloads
fun Context?.getEnumString(
    stringKeyName: String,
    enumCategoryValue: String,
    placeHolder2ParamsMap: Map<String, Any>? = null
): CharSequence {
    // Delegates with the current app language, so a miss still falls back through getDefaultString
    // in that language.
    return this.getEnumString(stringKeyName, appLanguage(), enumCategoryValue, placeHolder2ParamsMap)
}
