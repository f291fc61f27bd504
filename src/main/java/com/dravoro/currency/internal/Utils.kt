/*
 * Loads two bundled assets, a currency list config and a currency rate table, and parses each with
 * Gson at most once through lazy delegates. Public getters expose the results and return null when
 * reading or parsing failed. readAssertFile supplies the raw text for both, so each JSON asset is
 * parsed as one concatenated string. isCurrencyListBeanIllegal checks a parsed list bean for
 * completeness by applying isCurrencyOrderEmpty to every locale-specific order. The first getter
 * call needs getAppContext to return a context, because the lazy initializer reads its assets.
 */
package com.dravoro.currency.internal

import android.content.res.AssetManager
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.currency.external.bean.CurrencyListBean
import java.io.IOException

private const val TAG = "Utils"

/**
 * The JVM getter of this private property would otherwise be named getCurrencyListFromFile,
 * clashing with the public function of the same name below, so it is renamed.
 */
@get:JvmName("lazyCurrencyListFromFile")
private val currencyListFromFile: CurrencyListBean? by lazy {
    // Any exception, including an IOException for a missing asset, is caught here, so the lazy
    // value becomes null instead of throwing to the getter's caller.
    try {
        GsonCreator.create().fromJson(readAssertFile("currency_list.json", getAppContext().assets), CurrencyListBean::class.java)
    } catch (e: Exception) {
        LogUtil.e(TAG, "解析本地货币配置失败")
        // lazy stores this null like any other result, so a failed parse is not retried on later
        // calls.
        null
    }
}

/**
 * Renamed for the same reason as the list property: its default getter name would clash with
 * getCurrencyRateFromFile.
 */
@get:JvmName("lazyCurrencyRateFromFile")
private val currencyRateFromFile: Map<String, Double>? by lazy {
    try {
        // If the asset is empty, fromJson returns null and the cast yields null too. Because
        // generics are erased, the cast checks only that the result is a Map, not the types of its
        // keys or values.
        GsonCreator.create().fromJson(readAssertFile("currency_rate.txt", getAppContext().assets), Map::class.java) as? Map<String, Double>
    } catch (e: Exception) {
        LogUtil.e(TAG, "解析本地货币汇率失败")
        // As with the list, the null result is cached permanently.
        null
    }

}


/**
 * The first call runs the lazy initializer on the calling thread, doing asset I/O and parsing.
 * Later calls return the cached bean or null.
 */
fun getCurrencyListFromFile(): CurrencyListBean? {
    return currencyListFromFile
}

/**
 * Values are whatever Gson produced for the JSON numbers. Like the list getter, the first call
 * performs the file read.
 */
fun getCurrencyRateFromFile(): Map<String, Double>? {
    return currencyRateFromFile
}

fun isCurrencyListBeanIllegal(currencyListBean: CurrencyListBean?): Boolean {
    // The || chain short-circuits, so evaluation stops at the first failing check. For example, if
    // both zh_CN and ko_KR orders are empty, only the zh_CN message is logged and the rest are
    // never examined. A null bean or an empty currencyList returns true without any log.
    if (currencyListBean == null
            || currencyListBean.currencyList.isNullOrEmpty()
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_zh_TW).also { if (it) LogUtil.e(TAG, "zh_TW货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_zh_CN).also { if (it) LogUtil.e(TAG, "zh_CN货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_ko_KR).also { if (it) LogUtil.e(TAG, "ko_KR货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_zh_HK).also { if (it) LogUtil.e(TAG, "zh_HK货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_id_ID).also { if (it) LogUtil.e(TAG, "id_ID货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_th_TH).also { if (it) LogUtil.e(TAG, "th_TH货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_vi_VN).also { if (it) LogUtil.e(TAG, "vi_VN货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_BS).also { if (it) LogUtil.e(TAG, "en_BS货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_US).also { if (it) LogUtil.e(TAG, "en_US货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_GB).also { if (it) LogUtil.e(TAG, "en_GB货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_AU).also { if (it) LogUtil.e(TAG, "en_AU货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_NZ).also { if (it) LogUtil.e(TAG, "en_NZ货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_CA).also { if (it) LogUtil.e(TAG, "en_CA货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_SG).also { if (it) LogUtil.e(TAG, "en_SG货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_HK).also { if (it) LogUtil.e(TAG, "en_HK货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_PH).also { if (it) LogUtil.e(TAG, "en_PH货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_MY).also { if (it) LogUtil.e(TAG, "en_MY货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_IN).also { if (it) LogUtil.e(TAG, "en_IN货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en).also { if (it) LogUtil.e(TAG, "en货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_ja_JP).also { if (it) LogUtil.e(TAG, "ja_JP货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_fr_FR).also { if (it) LogUtil.e(TAG, "fr_FR货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_it_IT).also { if (it) LogUtil.e(TAG, "it_IT货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_de_DE).also { if (it) LogUtil.e(TAG, "de_DE货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_ru_RU).also { if (it) LogUtil.e(TAG, "ru_RU货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_es_ES).also { if (it) LogUtil.e(TAG, "es_ES货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_ms_MY).also { if (it) LogUtil.e(TAG, "ms_MY货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_nl_NL).also { if (it) LogUtil.e(TAG, "nl_NL货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_tl_PH).also { if (it) LogUtil.e(TAG, "tl_PH货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_pl_PL).also { if (it) LogUtil.e(TAG, "pl_PL货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_cs_CZ).also { if (it) LogUtil.e(TAG, "cs_CZ货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_sk_SK).also { if (it) LogUtil.e(TAG, "sk_SK货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_bg_BG).also { if (it) LogUtil.e(TAG, "bg_BG货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_ca_ES).also { if (it) LogUtil.e(TAG, "ca_ES货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_pt_PT).also { if (it) LogUtil.e(TAG, "pt_PT货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_pt_BR).also { if (it) LogUtil.e(TAG, "pt_BR货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_da_DK).also { if (it) LogUtil.e(TAG, "da_DK货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_sv_SE).also { if (it) LogUtil.e(TAG, "sv_SE货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_fi_FI).also { if (it) LogUtil.e(TAG, "fi_FI货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_nb_NO).also { if (it) LogUtil.e(TAG, "nb_NO货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_el_GR).also { if (it) LogUtil.e(TAG, "el_GR货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_hu_HU).also { if (it) LogUtil.e(TAG, "hu_HU货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_tr_TR).also { if (it) LogUtil.e(TAG, "tr_TR货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_hi_IN).also { if (it) LogUtil.e(TAG, "hi_IN货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_ta_IN).also { if (it) LogUtil.e(TAG, "ta_IN货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_si_LK).also { if (it) LogUtil.e(TAG, "si_LK货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_bn_BD).also { if (it) LogUtil.e(TAG, "bn_BD货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_ro_RO).also { if (it) LogUtil.e(TAG, "ro_RO货币排序信息为空") }
            || isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_AE).also { if (it) LogUtil.e(TAG, "en_AE货币排序信息为空") }
    ) {
        return true
    }

    return false
}

/**
 * Public so each locale's order can also be checked on its own.
 */
fun isCurrencyOrderEmpty(currencyOrder: CurrencyListBean.CurrencyOrder?): Boolean {
    // An order passes only when it exists and both its prefered and others lists hold at least one
    // element. An order with prefered filled but others empty still counts as empty.
    return currencyOrder == null || currencyOrder.others.isNullOrEmpty() || currencyOrder.prefered.isNullOrEmpty()
}

// Reads the asset as UTF-8 and joins its lines without separators
@Throws(IOException::class)
fun readAssertFile(fileName: String, assetManager: AssetManager): String {
    val stringBuffer = StringBuffer("")
    // use closes the reader, and with it the asset stream, even if readLine throws. An IOException
    // from open, for example a missing file, propagates to the caller.
    assetManager.open(fileName).bufferedReader().use {
        var line: String? = null
        // The run block assigns the next line and returns it, standing in for an assignment inside
        // the condition. The loop ends when readLine returns null at end of stream.
        while (run { line = it.readLine(); line } != null) {
            stringBuffer.append(line)
        }
    }

    // An empty asset yields an empty string rather than null.
    return stringBuffer.toString()
}
