/*
 * Picks a localized currency name from a currency record and converts price strings into HKD or
 * USD using the HKD-based rate map from the currency service fetched through KRouter. Conversion
 * rates are looked up by keys made of a currency code followed by "HKD". USD conversion reuses the
 * HKD conversion, then divides by the USDHKD rate. Missing rates and caught exceptions both end in
 * an empty string instead of an error.
 */
package com.dravoro.currency.external

import android.text.TextUtils
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.bean.CurrencyListBean

class CurrencyUtils {
    companion object {
        /**
         * 通过语言 获取货币的描述
         */
        @JvmStatic
        fun getCurrencyNameByLanguage(currency: CurrencyListBean.Currency, languageSymbol: String): String {
            // Locales are matched as exact strings, so "en-US" or "en_us" fall to the else branch.
            // Only en_US through en_BS fall back to currency.en when their own field is null.
            // en_AE and every other listed locale go straight to "", so "en_AE" with a null en_AE
            // field gives "" even if en is set. An unlisted locale uses en.
            return when(languageSymbol) {
                "en_US" -> currency.en_US ?: currency.en ?: ""
                "en_GB" -> currency.en_GB ?: currency.en ?: ""
                "en_CA" -> currency.en_CA ?: currency.en ?: ""
                "en_SG" -> currency.en_SG ?: currency.en ?: ""
                "en_AU" -> currency.en_AU ?: currency.en ?: ""
                "en_HK" -> currency.en_HK ?: currency.en ?: ""
                "en_IN" -> currency.en_IN ?: currency.en ?: ""
                "en_NZ" -> currency.en_NZ ?: currency.en ?: ""
                "en_MY" -> currency.en_MY ?: currency.en ?: ""
                "en_PH" -> currency.en_PH ?: currency.en ?: ""
                "en_BS" -> currency.en_BS ?: currency.en ?: ""
                "en_AE" -> currency.en_AE ?: ""
                "fr_FR" -> currency.fr_FR ?: ""
                "de_DE" -> currency.de_DE ?: ""
                "nl_NL" -> currency.nl_NL ?: ""
                "hi_IN" -> currency.hi_IN ?: ""
                "id_ID" -> currency.id_ID ?: ""
                "ja_JP" -> currency.ja_JP ?: ""
                "ko_KR" -> currency.ko_KR ?: ""
                "vi_VN" -> currency.vi_VN ?: ""
                "es_ES" -> currency.es_ES ?: ""
                "pl_PL" -> currency.pl_PL ?: ""
                "pt_BR" -> currency.pt_BR ?: ""
                "zh_CN" -> currency.zh_CN ?: ""
                "zh_TW" -> currency.zh_TW ?: ""
                "zh_HK" -> currency.zh_HK ?: ""
                "bn_BD" -> currency.bn_BD ?: ""
                "it_IT" -> currency.it_IT ?: ""
                "th_TH" -> currency.th_TH ?: ""
                "ms_MY" -> currency.ms_MY ?: ""
                "cs_CZ" -> currency.cs_CZ ?: ""
                "da_DK" -> currency.da_DK ?: ""
                "fi_FI" -> currency.fi_FI ?: ""
                "nb_NO" -> currency.nb_NO ?: ""
                "ru_RU" -> currency.ru_RU ?: ""
                "sv_SE" -> currency.sv_SE ?: ""
                "el_GR" -> currency.el_GR ?: ""
                "hu_HU" -> currency.hu_HU ?: ""
                "tr_TR" -> currency.tr_TR ?: ""
                "pt_PT" -> currency.pt_PT ?: ""
                "bg_BG" -> currency.bg_BG ?: ""
                "sk_SK" -> currency.sk_SK ?: ""
                "ro_RO" -> currency.ro_RO ?: ""
                "si_LK" -> currency.si_LK ?: ""
                "ta_IN" -> currency.ta_IN ?: ""
                "tl_PH" -> currency.tl_PH ?: ""
                "ca_ES" -> currency.ca_ES ?: ""
                else -> currency.en ?: ""
            }
        }

        //给货币换算提供方法
        @JvmStatic
        fun getHKDPrice(currencyKey: String, price: String): String {
            try {
                // A price already in HKD is returned untouched and never parsed, so even a
                // non-numeric string passes through.
                if (TextUtils.equals(currencyKey, "HKD")) {
                    return price
                }
                // The service is fetched on every call. Its map may be null or lack the pair, and
                // both cases skip the let below.
                val currencyRateMap = KRouter.get().getService(KCurrencyService::class.java, KCurrencyService.SERVICE_KEY)
                    .getCurrencyRateBaseHKD()
                // With JPYHKD at 0.05, price "100" gives "5.0". The result is Double.toString, so
                // large values come out in exponent form, such as "1.0E7".
                currencyRateMap?.get(currencyKey + "HKD")?.let { rate ->
                    return (StringUtils.convertToDouble(price, 0.0) * rate).toString()
                }
            } catch (e: Exception) {
                // 换算失败时返回空字符串
            }
            // Reached when the rate map is null, the pair is missing or its rate is null, or an
            // exception was caught.
            return ""
        }

        //给货币换算提供方法
        @JvmStatic
        fun getUSDPrice(currencyKey: String, price: String): String {
            try {
                if (TextUtils.equals(currencyKey, "USD")) {
                    // USD input needs no rate at all, so it is returned even when the rate map is
                    // empty.
                    return price
                }
                val currencyRateMap = KRouter.get().getService(KCurrencyService::class.java, KCurrencyService.SERVICE_KEY)
                    .getCurrencyRateBaseHKD()
                // USD goes through HKD in two steps: convert to HKD first, then divide by USDHKD.
                // With 0.05 for JPYHKD and 7.8 for USDHKD, 100 JPY gives 5.0 / 7.8 ≈ 0.641. If the
                // HKD step returns "", the result is "" as well.
                currencyRateMap?.get("USDHKD")?.let { rate ->
                    val hkdPrice = getHKDPrice(currencyKey, price)
                    if (TextUtils.isEmpty(hkdPrice)) {
                        return ""
                    }
                    // For an HKD input the first step returns the price as is, so "78" with USDHKD
                    // at 7.8 gives "10.0".
                    return (StringUtils.convertToDouble(hkdPrice, 0.0) / rate).toString()
                }
            } catch (e: Exception) {
                // 换算失败时返回空字符串
            }
            // Without a USDHKD rate every non-USD currency gives "", even one that has its own HKD
            // rate.
            return ""
        }

    }
}
