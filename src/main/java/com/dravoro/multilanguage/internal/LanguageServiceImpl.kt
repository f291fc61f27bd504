/*
 * Implements the language service that the router registers as a singleton. It keeps the chosen
 * language symbol in LanguageKvCache, maps device locales to supported symbols, and applies a
 * symbol by writing its Locale into resource configurations. initLanguage runs at startup: it
 * takes the symbol from an explicit argument, the cache or the original locale, stores it, and
 * calls switchLanguage on the service the router returns. Support checks, web symbols and locales
 * all come from LanguageConfiguration and fall back to en_BS. The disabled-language list, the
 * all-open test flag and the suggested-language map are also stored in LanguageKvCache and read
 * back when needed.
 */
package com.dravoro.multilanguage.internal

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.lifecycle.LiveData
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.originalLocale
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.multilanguage.external.KLanguageService
import com.dravoro.multilanguage.external.bean.LanguageBean
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.multilanguage.internal.cache.LanguageKvCache
import com.dravoro.multilanguage.internal.model.LanguageSymbolModel
import com.sankuai.waimai.router.annotation.RouterService
import java.util.Locale
import kotlin.Pair

@RouterService(interfaces = [KLanguageService::class], key = ["KLanguageService"], singleton = true)
internal class LanguageServiceImpl : KLanguageService {
    /******************************** 配置相关 ********************************/

    private var enabledLanguagesAfterFilter: MutableList<LanguageBean> = mutableListOf()


    /**
     * 获取支持的语言列表，并且筛选出来去点已关闭语言。
     */
    override fun getLanguagesFilterDisabled(context: Context): List<LanguageBean> {
        //语言是否属于禁用的语言的意思
        fun inDisable(context: Context, languageSymbol: String): Boolean {
            // A missing disabled list counts as "not disabled", so every language is kept until a
            // blacklist is saved.
            return LanguageKvCache.getInstance(context).disableLanguages?.contains(languageSymbol) ?: false
        }

        // An empty field leads to a new list built from the configured languages, using the
        // current cache flags.
        return if (enabledLanguagesAfterFilter.isEmpty()) {
            val languages = LanguageConfiguration.getInstance().languages
            val enabledLanguagesAfterFilter = mutableListOf<LanguageBean>();
            languages.forEach { language ->
                if (isAllLanguagesOpen(context)) {
                    enabledLanguagesAfterFilter.add(language)
                } else {
                    //非完全开放模式下，包含在黑名单里面的才过滤，黑名单外的全部保留
                    if (!inDisable(context, language.languageSymbol ?: "")) {
                        enabledLanguagesAfterFilter.add(language)
                    }
                }
            }
            enabledLanguagesAfterFilter
        } else {
            enabledLanguagesAfterFilter
        }
    }

    /*********************** 测试相关 ***********************/

    /**
     * 测试 Api，将所有语言都打开
     */
    override fun setIsAllLanguagesOpen(context: Context, isAllLanguagesOpen: Boolean) {
        // Stores the test flag that isAllLanguagesOpen reads back. When the flag was never
        // written, it reads as false and the blacklist filtering applies.
        LanguageKvCache.getInstance(context).putBoolean(
            LanguageKvCache.TEST_IS_ALL_LANGUAGE_OPEN,
            isAllLanguagesOpen
        )
    }

    /**
     * 应用是否打开全部的语言
     */
    override fun isAllLanguagesOpen(context: Context): Boolean {
        return LanguageKvCache.getInstance(context)
            .getBoolean(LanguageKvCache.TEST_IS_ALL_LANGUAGE_OPEN, false)
    }


    /******************************** 语言设置相关，初始化和切换 ********************************/

    override fun initLanguage(context: Context, defaultLanguageSymbol: String?) {
        // switchLanguage is called through the service the router returns, not directly on this
        // instance.
        val router =
            KRouter.get().getService(KLanguageService::class.java, "KLanguageService")

        // An explicit default symbol skips both the cached symbol and the English migration check
        // below.
        if (defaultLanguageSymbol != null) {
            setLanguageSymbol(context, router, defaultLanguageSymbol)
        } else {
            var cacheLanguage =
                LanguageKvCache.getInstance(context).currentLanguageSymbol
            // The first start that finds the migration flag unset and an English symbol cached
            // rewrites that symbol to en_BS. Every start sets the flag, so the rewrite happens
            // at most once and is skipped for good if the first start held a non-English symbol.
            if (!CommonKvCache.getInstance(context)
                    .getBoolean(CommonKvCache.HAVE_CHANGE_OLD_EN_US_TO_INTERNATION, false)
                && LanguageUtils.isEnLanguage(cacheLanguage)
            ) {
                // The cache and the local variable are both rewritten, so curLanguage below uses
                // en_BS and later starts read en_BS from the cache.
                LanguageKvCache.getInstance(context).currentLanguageSymbol = "en_BS"
                cacheLanguage = "en_BS"
                CommonKvCache.getInstance(context)
                    .putBoolean(CommonKvCache.HAVE_CHANGE_OLD_EN_US_TO_INTERNATION, true)
            } else {
                CommonKvCache.getInstance(context)
                    .putBoolean(CommonKvCache.HAVE_CHANGE_OLD_EN_US_TO_INTERNATION, true)
            }

            // Fallback chain: cached symbol, then the original locale, then en_BS. For example, an
            // empty cache with original locale zh-HK gives zh_HK. mapToSupportedLanguageSymbol
            // always returns a value, so the final en_BS is used only when originalLocale is null.
            val curLanguage =
                if (cacheLanguage.isNotEmpty()) cacheLanguage else originalLocale?.let {
                    mapToSupportedLanguageSymbol(
                        it
                    )
                } ?: "en_BS"
            setLanguageSymbol(
                context,
                router,
                curLanguage
            )
            LogUtil.d("KLanguageService", "应用初始化的语言 = $curLanguage")
        }
    }

    /**
     * 更新资源，修改语言
     */
    private fun updateResourceLocal(locale: Locale, resources: Resources) {
        // The Configuration from resources is changed in place and then pushed back through
        // updateConfiguration. Locale.setDefault also changes the JVM default, which
        // getCurrentLanguageSymbol checks when the cache is empty.
        val configuration = resources.configuration
        configuration.setLocale(locale)
        Locale.setDefault(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        LogUtil.d("KLanguageService", "updateResourceLocal() -> 更新resource local, locale = $locale")
    }

    /**
     * 切换语言
     *
     * @param languageLocaleSymbol 语言 Locale ，比如 zh_CN
     */
    override fun switchLanguage(context: Context, languageLocaleSymbol: String): Boolean {
        try {
            // An unknown symbol resolves to the en_BS locale. If en_BS has no locale either, the
            // !! throws, and that is caught below as a failed switch.
            val languageLocale = getSupportLanguageLocale(languageLocaleSymbol)
            // The given context and the application context are both updated, because their
            // Resources objects are not necessarily the same instance.
            updateResourceLocal(languageLocale, context.resources)
            updateResourceLocal(languageLocale, context.applicationContext.resources)
            return true
        } catch (e: Exception) {
            LogUtil.e("KLanguageService", "switchLanguage() -> 切换语言失败, exception = ${e.message}")
            return false
        }
    }

    /**
     * The symbol is written to the cache before switching, so it stays stored even when
     * switchLanguage returns false. That result is ignored here.
     */
    private fun setLanguageSymbol(context: Context, router: KLanguageService, currentLanguage: String) {
        LanguageKvCache.getInstance(context).currentLanguageSymbol = currentLanguage
        router.switchLanguage(context, currentLanguage)
    }

    /******************************** 当前语言相关 ********************************/

    /**
     * 获取当前语言
     * 这里要注意，第一次从cache获取的可能为空，此时看下当前的语言是否可服务
     * 如果是，那么生成一个当前语言的符号，进行返回。
     * 如果不是，那么返回国际英语 en_BS。
     */
    override fun getCurrentLanguageSymbol(): String {
        // Reads the cache through the global appContext rather than a caller-supplied context.
        var currentLanguage = LanguageKvCache.getInstance(appContext).currentLanguageSymbol

        // Fallbacks chosen here are returned only and not written to the cache, so each call
        // recomputes them from the current default Locale until a symbol is saved.
        if (currentLanguage.isEmpty()) {
            if (isSupportLanguageWithLocale(Locale.getDefault())) {
                LogUtil.d(
                    "KLanguageService",
                    "getCurrentLanguageSymbol() -> 缓存语言符号 = $currentLanguage, 缓存不存在，配置支持应用当前Locale语言, Locale = ${Locale.getDefault()}"
                )
                // Used only when the symbol built from the default Locale exists in
                // LanguageConfiguration.
                currentLanguage = LanguageUtils.getLanguageSymbolByLocale(Locale.getDefault())
            } else {
                LogUtil.d(
                    "KLanguageService",
                    "getCurrentLanguageSymbol() -> 缓存语言符号 = $currentLanguage, 兜底：使用国际英语, Locale = ${Locale.getDefault()}"
                )
                currentLanguage = "en_BS"
            }
        }
        return currentLanguage

    }

    /**
     * Exposes LanguageSymbolModel's LiveData; no method in this class posts to it.
     */
    override fun getLanguageSymbolStatusLiveData(): LiveData<Pair<String, String>> {
        return LanguageSymbolModel.getInstance().languageSymbolLiveData
    }


    /**
     * Unsupported symbols leave the cache unchanged. A supported one is only stored: resources are
     * not switched, which needs switchLanguage.
     */
    override fun setCurrentLanguageSymbol(languageSymbol: String): Boolean {
        if (isSupportLanguage(languageSymbol)) {
            LanguageKvCache.getInstance(appContext).currentLanguageSymbol = languageSymbol
            return true
        } else {
            return false
        }

    }

    /*********************** 语言列表 ***********************/

    /**
     * 获取web端语言符号
     *
     * @param languageSymbol 语言符号
     */
    override fun getWebUrlLanguageSymbol(languageSymbol: String): String {
        // When the symbol is unknown or has no web symbol, en_BS's web symbol is used, and an
        // empty string only when en_BS has none either.
        val languageInfo = LanguageConfiguration.getInstance().getLanguageInfo(languageSymbol)
        return languageInfo?.webLanguageSymbol ?: getEnBsWebUrlLanguageSymbol()
    }

    private fun getEnBsWebUrlLanguageSymbol(): String {
        return LanguageConfiguration.getInstance().getLanguageInfo("en_BS")
            ?.webLanguageSymbol ?: ""
    }

    override fun getSupportedLanguageBean(languageSymbol: String): LanguageBean? {
        return LanguageConfiguration.getInstance().getLanguageInfo(languageSymbol)
    }

    override fun isSupportLanguage(languageSymbol: String): Boolean {
        // Support means having an entry in LanguageConfiguration.
        return LanguageConfiguration.getInstance().getLanguageInfo(languageSymbol) != null
    }

    override fun isSupportLanguageWithLocale(locale: Locale?): Boolean {
        // Converts the locale to a symbol with LanguageUtils and then uses the same lookup as
        // isSupportLanguage.
        return LanguageConfiguration.getInstance().getLanguageInfo(LanguageUtils.getLanguageSymbolByLocale(locale)) != null
    }

    override fun getSupportLanguageLocale(languageSymbol: String): Locale {
        return LanguageConfiguration.getInstance().getLanguageLocale(languageSymbol) ?: LanguageConfiguration.getInstance().getLanguageLocale("en_BS")!!
    }


    override fun mapToSupportedLanguageSymbol(locale: Locale): String {
        // Matching starts with the language code; country and script refine only the zh, en and pt
        // branches. Hebrew and Indonesian list both their old and new ISO codes, because Locale
        // can report either one.
        val languageCode = locale.language ?: ""

        // 根据语言和国家/地区映射到我们支持的语言
        return when (languageCode) {
            // 中文
            "zh" -> {
                // 中文可能对应中国、台湾、香港等
                when {
                    // Country is checked before script. zh-Hant-CN gives zh_CN, zh-Hans-SG reaches
                    // the script check and gives zh_CN, and zh-MO falls to zh_TW.
                    locale.country == "TW" -> "zh_TW"
                    locale.country == "HK" -> "zh_HK"
                    locale.country == "CN" -> "zh_CN"
                    // 检查是否是简体中文、其他的中文作为台湾
                    locale.script == "Hans" -> "zh_CN"
                    else -> "zh_TW"
                }
            }

            // 英语
            "en" -> {
                // Only the country decides the English variant. en-SA gives en_AE through
                // MIDDLE_EAST_COUNTRIES, and en-IE gives en_BS.
                when {
                    locale.country == "US" -> "en_US"
                    locale.country == "GB" -> "en_GB"
                    locale.country == "AU" -> "en_AU"
                    // 其他的英语变体
                    locale.country == "NZ" -> "en_NZ"
                    locale.country == "CA" -> "en_CA"
                    locale.country == "SG" -> "en_SG"
                    // 地区映射
                    locale.country == "HK" -> "en_HK"
                    locale.country == "PH" -> "en_PH"
                    locale.country == "MY" -> "en_MY"
                    locale.country == "IN" -> "en_IN"
                    locale.country == "BS" -> "en_BS"
                    // en_AE is also the result for the ar, iw/he, tr and fa language codes below,
                    // whatever the country.
                    locale.country in MIDDLE_EAST_COUNTRIES -> "en_AE"
                    else -> "en_BS"
                }
            }

            // 德语
            "de" -> "de_DE"

            // 法语
            "fr" -> "fr_FR"

            // 西班牙语
            "es" -> "es_ES"

            // 意大利语
            "it" -> "it_IT"

            // 波兰语
            "pl" -> "pl_PL"

            // 罗马尼亚语
            "ro" -> "ro_RO"

            // 保加利亚语
            "bg" -> "bg_BG"

            // 俄语
            "ru" -> "ru_RU"

            // 阿拉伯语
            "ar" -> "en_AE"

            // 葡萄牙语
            "pt" ->
                // 区分葡萄牙和巴西葡萄牙语
                if (locale.country == "BR") "pt_BR" else "pt_PT"

            // 印地语
            "hi" -> "hi_IN"

            // 孟加拉语
            "bn" -> "bn_BD"

            // 僧伽罗语
            "si" -> "si_LK"

            // 泰米尔语
            "ta" -> "ta_IN"

            // 日语
            "ja" -> "ja_JP"

            // 韩语
            "ko" -> "ko_KR"

            // 印尼语 / 印度尼西亚语（Indonesian）
            "id", "in" -> "id_ID"

            // 泰语
            "th" -> "th_TH"

            // 越南语
            "vi" -> "vi_VN"

            // 希伯来语
            "iw", "he" -> "en_AE"

            // 捷克语
            "cs" -> "cs_CZ"

            // 丹麦语
            "da" -> "da_DK"

            // 希腊语
            "el" -> "el_GR"

            // 芬兰语
            "fi" -> "fi_FI"

            // 匈牙利语
            "hu" -> "hu_HU"

            // 瑞典语
            "sv" -> "sv_SE"

            // 土耳其语
            "tr" -> "en_AE"

            // 波斯语
            "fa" -> "en_AE"

            // 马来语
            "ms" -> "ms_MY"

            // 加泰罗尼亚语
            "ca" -> "ca_ES"

            // 斯洛伐克语
            "sk" -> "sk_SK"

            // 挪威语
            "no",
            "nb",
            "nn",
                -> "nb_NO"

            // 其他语言默认为英语（国际）
            else -> "en_BS"
        }
    }

    /**
     * A null or empty country code returns null without touching the cache.
     */
    override fun getSuggestedLanguages(countryCode: String?): List<String>? {
        if (countryCode.isNullOrEmpty())
            return null

        // A missing stored map also gives null, not an empty list.
        val suggestedLanguageMap = LanguageKvCache.getInstance(appContext).suggestedLanguagesMap ?: return null

        // Tries the exact key first and then its uppercase form. For example, "us" looks up "us"
        // and then "US"; lowercase map keys are never tried.
        return suggestedLanguageMap[countryCode] ?: suggestedLanguageMap[countryCode.uppercase(Locale.ROOT)]
    }

    override fun saveDisableLanguagesConfiguration(context: Context, disabledLanguages: List<String>?) {
        val cache = LanguageKvCache.getInstance(context)
        // A null or empty list removes the key instead of storing an empty list, so inDisable then
        // sees no blacklist.
        if (disabledLanguages.isNullOrEmpty()) {
            cache.removeValueForKey(LanguageKvCache.SUPPORT_LANG_DISABLE)
        } else {
            // Saved under SUPPORT_LANG_DISABLE, the key whose value getLanguagesFilterDisabled
            // reads back through disableLanguages.
            cache.putObjectValue(LanguageKvCache.SUPPORT_LANG_DISABLE, disabledLanguages, List::class.java)
        }
    }

    override fun saveSuggestedLanguagesMap(context: Context, suggestedLanguagesMap: Map<String, List<String>>?) {
        // The map, or null, is handed straight to the cache property that getSuggestedLanguages
        // reads.
        LanguageKvCache.getInstance(context).suggestedLanguagesMap = suggestedLanguagesMap
    }

    private companion object {
        /**
         * Country codes that map English to en_AE; only the en branch of
         * mapToSupportedLanguageSymbol reads this set.
         */
        val MIDDLE_EAST_COUNTRIES = setOf("AE","BH","EG","IL","IQ","IR","JO","KW","LB","OM","PS","QA","SA","SY","TR","YE")
    }

}
