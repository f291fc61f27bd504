/*
 * Resolves a locale string to a shared plural rule that callers then use to pick a PluralCategory
 * for a quantity. The companion builds one read-only map once, keyed by the bare language code for
 * en and zh and by language_COUNTRY strings for the rest. Lookup first checks the en and zh
 * prefixes case-insensitively, so every variant of those two languages shares one rule. It then
 * falls back to an exact, case-sensitive key match that yields null for any unlisted locale, so
 * callers must handle a null result.
 */
package com.dravoro.string_i18n.manager.plural

import com.dravoro.string_i18n.manager.plural.impl.BengaliPluralRule
import com.dravoro.string_i18n.manager.plural.impl.BulgarianPluralRule
import com.dravoro.string_i18n.manager.plural.impl.CatalanPluralRule
import com.dravoro.string_i18n.manager.plural.impl.ChinesePluralRule
import com.dravoro.string_i18n.manager.plural.impl.CzechPluralRule
import com.dravoro.string_i18n.manager.plural.impl.DanishPluralRule
import com.dravoro.string_i18n.manager.plural.impl.DutchPluralRule
import com.dravoro.string_i18n.manager.plural.impl.EnPluralRule
import com.dravoro.string_i18n.manager.plural.impl.FinnishPluralRule
import com.dravoro.string_i18n.manager.plural.impl.FrenchPluralRule
import com.dravoro.string_i18n.manager.plural.impl.GermanPluralRule
import com.dravoro.string_i18n.manager.plural.impl.GreekPluralRule
import com.dravoro.string_i18n.manager.plural.impl.HindiPluralRule
import com.dravoro.string_i18n.manager.plural.impl.HungarianPluralRule
import com.dravoro.string_i18n.manager.plural.impl.IndonesianPluralRule
import com.dravoro.string_i18n.manager.plural.impl.ItalianPluralRule
import com.dravoro.string_i18n.manager.plural.impl.JapanesePluralRule
import com.dravoro.string_i18n.manager.plural.impl.KoreanPluralRule
import com.dravoro.string_i18n.manager.plural.impl.MalayPluralRule
import com.dravoro.string_i18n.manager.plural.impl.NorwegianPluralRule
import com.dravoro.string_i18n.manager.plural.impl.PolishPluralRule
import com.dravoro.string_i18n.manager.plural.impl.PortuguesePluralRule
import com.dravoro.string_i18n.manager.plural.impl.RomanianPluralRule
import com.dravoro.string_i18n.manager.plural.impl.RussianPluralRule
import com.dravoro.string_i18n.manager.plural.impl.SinhalaPluralRule
import com.dravoro.string_i18n.manager.plural.impl.SlovakPluralRule
import com.dravoro.string_i18n.manager.plural.impl.SpanishPluralRule
import com.dravoro.string_i18n.manager.plural.impl.SwedishPluralRule
import com.dravoro.string_i18n.manager.plural.impl.TagalogPluralRule
import com.dravoro.string_i18n.manager.plural.impl.TamilPluralRule
import com.dravoro.string_i18n.manager.plural.impl.ThaiPluralRule
import com.dravoro.string_i18n.manager.plural.impl.TurkishPluralRule
import com.dravoro.string_i18n.manager.plural.impl.VietnamesePluralRule

class PluralRules {

    companion object {
        /**
         * Rule instances are created when the companion initializes and are reused on every call.
         * Keys other than en and zh match only that exact text with an underscore, so "fr",
         * "fr-FR" or "fr_fr" all miss. pt_PT and pt_BR hold separate PortuguesePluralRule
         * instances that behave identically.
         */
        private val localeToRulesMap = mapOf(
            "en" to EnPluralRule(),
            "zh" to ChinesePluralRule(),
            "fr_FR" to FrenchPluralRule(),
            "de_DE" to GermanPluralRule(),
            "id_ID" to IndonesianPluralRule(),
            "it_IT" to ItalianPluralRule(),
            "ja_JP" to JapanesePluralRule(),
            "ko_KR" to KoreanPluralRule(),
            "ru_RU" to RussianPluralRule(),
            "es_ES" to SpanishPluralRule(),
            "th_TH" to ThaiPluralRule(),
            "vi_VN" to VietnamesePluralRule(),
            "ms_MY" to MalayPluralRule(),
            "nl_NL" to DutchPluralRule(),
            "tl_PH" to TagalogPluralRule(),
            "pl_PL" to PolishPluralRule(),
            "cs_CZ" to CzechPluralRule(),
            "sk_SK" to SlovakPluralRule(),
            "bg_BG" to BulgarianPluralRule(),
            "ca_ES" to CatalanPluralRule(),
            "pt_PT" to PortuguesePluralRule(),
            "pt_BR" to PortuguesePluralRule(),
            "da_DK" to DanishPluralRule(),
            "sv_SE" to SwedishPluralRule(),
            "fi_FI" to FinnishPluralRule(),
            "nb_NO" to NorwegianPluralRule(),
            "el_GR" to GreekPluralRule(),
            "hu_HU" to HungarianPluralRule(),
            "tr_TR" to TurkishPluralRule(),
            "hi_IN" to HindiPluralRule(),
            "ta_IN" to TamilPluralRule(),
            "si_LK" to SinhalaPluralRule(),
            "bn_BD" to BengaliPluralRule(),
            "ro_RO" to RomanianPluralRule(),
            "en_AE" to EnPluralRule()
        )

        /**
         * 根据locale的语言,来得到变量的单复数规则
         */
        fun getPluralRules(languageLocale: String): IPluralRule? {
            //en的规则相同,因此使用"en"这个key
            return if (languageLocale.startsWith("en", true)) {
                // Any locale beginning with en in any letter case, such as "en_US", "EN_gb" or
                // "en-AE", resolves to this one entry.
                localeToRulesMap["en"]
            } else if (languageLocale.startsWith("zh", true)) {
                // "zh_TW" and "ZH-Hans" alike end here and get ChinesePluralRule, which always
                // answers other.
                localeToRulesMap["zh"]
            } else {
                // Exact lookup: "de_DE" returns GermanPluralRule, while "de" or "de-DE" return
                // null.
                localeToRulesMap[languageLocale]
            }
        }
    }
}
