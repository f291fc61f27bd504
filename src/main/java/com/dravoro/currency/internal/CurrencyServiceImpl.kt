/*
 * Serves the app's currency key, currency list configuration and HKD-based exchange rates behind
 * KCurrencyService, registered as a router singleton. Configuration and rates are read through
 * memory fields that fall back to CurrencyKvCache and then to a local file, and the update methods
 * replace the memory value and write non-null values back to the KV cache. The current key comes
 * from a temporary override if set, otherwise from the KV cache or the SIM/locale country, passed
 * through a fixed remapping table. setAppCurrencyKey posts an (old, new) pair on the shared
 * CurrencyKeyModel LiveData before storing the new key.
 */
package com.dravoro.currency.internal

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.dravoro.base_platform.app.compliance.IAppComplianceInfoService
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.currency.external.CurrencyUtils
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.currency.external.bean.CurrencyListBean
import com.dravoro.currency.internal.cache.CurrencyKvCache
import com.dravoro.di.KDi
import com.sankuai.waimai.router.annotation.RouterService
import java.util.Locale

@RouterService(singleton = true, interfaces = [KCurrencyService::class], key = ["KCurrencyService"])
class CurrencyServiceImpl : KCurrencyService {

    /**
     * Used only when no currency key is cached, to derive one from the SIM or the locale.
     */
    private val hardwareInfo = HardwareInfo()
    /**
     * Memory-only override from setTempCurrencyKey; while non-empty it wins over the stored key in
     * getAppCurrencyKey.
     */
    private var tempCurrency: String? = null

    /**
     * 货币配置内存缓存
     */
    private var _currencyListBean: CurrencyListBean? = null
    /**
     * Resolves the configuration in the order memory, KV cache, file, and returns null if the
     * result still fails isCurrencyListBeanIllegal. A file value is not written back to the KV
     * cache.
     */
    private fun getCurrencyListBean(): CurrencyListBean? {
        // KvCache
        if (_currencyListBean == null) {
            // Queried only while memory is empty: once a non-null bean is in memory, even an
            // illegal one, the KV cache is not read again, and the file is retried on each call
            // instead.
            _currencyListBean = CurrencyKvCache.getInstance(getAppContext()).getObjectValue("key_currency_infos", CurrencyListBean::class.java, null)
        }
        // KvFileCache
        if (isCurrencyListBeanIllegal(_currencyListBean)) {
            _currencyListBean = getCurrencyListFromFile()
            LogUtil.d("KCurrencyService", "缓存货币配置不存在。从本地File读取")
        }

        if (isCurrencyListBeanIllegal(_currencyListBean)) return null
        // Runs on every call and changes the objects held in memory, so callers see the fixed
        // symbols too.
        _currencyListBean?.let {
            // RUB 和 PHP 的 symbol 固定为货币 key
            it.currencyList?.forEach { item ->
                if (TextUtils.equals(item.key, "RUB")) {
                    item.symbol = "RUB"
                }
                if (TextUtils.equals(item.key, "PHP")) {
                    item.symbol = "PHP"
                }
            }
            return it
        }
        return null
    }

    /**
     * 汇率(基于HKD)内存缓存
     */
    private var _currencyRate: Map<String, Double?>? = null
    /**
     * Unlike the configuration there is no validity check: any non-null map is kept, and an empty
     * map counts as present. The safe cast only checks that the value is a map, and the element
     * types are not verified.
     */
    private fun getCurrencyRate(): Map<String, Double?>? {
        if (_currencyRate == null) {
            // KvCache
            CurrencyKvCache.getInstance(getAppContext()).getObjectValue("currency_rate", Map::class.java, null)
                .let { map ->
                    _currencyRate = map as? MutableMap<String, Double>
                }
            // KvFileCache
            if (_currencyRate == null) {
                // If the file also yields null, _currencyRate stays null, so both sources are
                // retried on the next call.
                _currencyRate = getCurrencyRateFromFile()
                LogUtil.d("KCurrencyService", "缓存汇率不存在。从本地File读取")
            }
        }
        return _currencyRate
    }

    override fun getAppCurrencyKey(): String {
        // Example: after setTempCurrencyKey("JPY") this returns JPY, while an empty temp string
        // falls back to the stored key.
        return if (tempCurrency.isNullOrEmpty()) getCurrencyKeyWithoutTemp() else tempCurrency!!
    }


    /**
     * Returns an empty string when the compliance service is missing or personal info may not be
     * read, and in that case the cache and the SIM are not touched.
     */
    override fun getCurrencyKeyWithoutTemp(): String {
        val info = KDi.instance.getService(IAppComplianceInfoService::class.java)
        if (info != null && info.canGetPersonalInfo()) {
            val kvCache = CurrencyKvCache.getInstance(getAppContext())
            val cachedCurrency = kvCache.getString("local_current_currency_type", "")!!
            var currency = cachedCurrency
            if (currency.isEmpty()) {
                // With nothing cached, the SIM value from hardwareInfo, or the locale country if
                // that is null, is turned into a currency by getSimCountryCurrency.
                currency = hardwareInfo.getSimCountryCurrency(
                    hardwareInfo.getSimCurrency(getAppContext()) ?: Locale.getDefault().country
                )
            }
            // Example: cached RUB maps to EUR, while USD has no mapping and stays USD.
            var fCurrency = mapCurrencyTo(currency)

            // 与缓存中的原值比较，不一致时回写缓存
            if (!TextUtils.equals(cachedCurrency, fCurrency)) {
                kvCache.putString("local_current_currency_type", fCurrency)
            }
            return fCurrency
        }
        return ""
    }

    override fun getCurrencyOrderByLanguage(languageSymbol: String): CurrencyListBean.CurrencyOrder? {
        val currencyConfiguration = getCurrencyConfiguration()
        if (null == currencyConfiguration) return null
        // Any other symbol, including other spellings such as zh-CN, gets the en_BS order.
        return when (languageSymbol) {
            "zh_CN" -> currencyConfiguration.currencyOrder_zh_CN
            "zh_HK" -> currencyConfiguration.currencyOrder_zh_HK
            "zh_TW" -> currencyConfiguration.currencyOrder_zh_TW
            "en_US" -> currencyConfiguration.currencyOrder_en_US
            "en_AU" -> currencyConfiguration.currencyOrder_en_AU
            "en_CA" -> currencyConfiguration.currencyOrder_en_CA
            "en_HK" -> currencyConfiguration.currencyOrder_en_HK
            "en_MY" -> currencyConfiguration.currencyOrder_en_MY
            "en_SG" -> currencyConfiguration.currencyOrder_en_SG
            "en_NZ" -> currencyConfiguration.currencyOrder_en_NZ
            "en_PH" -> currencyConfiguration.currencyOrder_en_PH
            "en_AE" -> currencyConfiguration.currencyOrder_en_AE
            "en_IN" -> currencyConfiguration.currencyOrder_en_IN
            "en_GB" -> currencyConfiguration.currencyOrder_en_GB
            "ja_JP" -> currencyConfiguration.currencyOrder_ja_JP
            "ko_KR" -> currencyConfiguration.currencyOrder_ko_KR
            "fr_FR" -> currencyConfiguration.currencyOrder_fr_FR
            "es_ES" -> currencyConfiguration.currencyOrder_es_ES
            "de_DE" -> currencyConfiguration.currencyOrder_de_DE
            "it_IT" -> currencyConfiguration.currencyOrder_it_IT
            "nl_NL" -> currencyConfiguration.currencyOrder_nl_NL
            "pt_PT" -> currencyConfiguration.currencyOrder_pt_PT
            "pt_BR" -> currencyConfiguration.currencyOrder_pt_BR
            "tr_TR" -> currencyConfiguration.currencyOrder_tr_TR
            "ru_RU" -> currencyConfiguration.currencyOrder_ru_RU
            "id_ID" -> currencyConfiguration.currencyOrder_id_ID
            "sv_SE" -> currencyConfiguration.currencyOrder_sv_SE
            "th_TH" -> currencyConfiguration.currencyOrder_th_TH
            "nb_NO" -> currencyConfiguration.currencyOrder_nb_NO
            "vi_VN" -> currencyConfiguration.currencyOrder_vi_VN
            "ms_MY" -> currencyConfiguration.currencyOrder_ms_MY
            "da_DK" -> currencyConfiguration.currencyOrder_da_DK
            "bg_BG" -> currencyConfiguration.currencyOrder_bg_BG
            "bn_BD" -> currencyConfiguration.currencyOrder_bn_BD
            "ca_ES" -> currencyConfiguration.currencyOrder_ca_ES
            "cs_CZ" -> currencyConfiguration.currencyOrder_cs_CZ
            "el_GR" -> currencyConfiguration.currencyOrder_el_GR
            "fi_FI" -> currencyConfiguration.currencyOrder_fi_FI
            "hi_IN" -> currencyConfiguration.currencyOrder_hi_IN
            "hu_HU" -> currencyConfiguration.currencyOrder_hu_HU
            "pl_PL" -> currencyConfiguration.currencyOrder_pl_PL
            "ro_RO" -> currencyConfiguration.currencyOrder_ro_RO
            "sk_SK" -> currencyConfiguration.currencyOrder_sk_SK
            "ta_IN" -> currencyConfiguration.currencyOrder_ta_IN
            "si_LK" -> currencyConfiguration.currencyOrder_si_LK
            "tl_PH" -> currencyConfiguration.currencyOrder_tl_PH
            else -> currencyConfiguration.currencyOrder_en_BS
        }
    }

    /**
     * Takes the first currencyList entry with a matching key, where a null key matches only a null
     * key. It returns empty when the configuration is missing, nothing matches, or no name exists
     * for the language.
     */
    override fun getCurrencyDescByLanguage(currencyKey: String?, languageSymbol: String): String {
        return getCurrencyListBean()?.currencyList?.asSequence()?.filter {
            TextUtils.equals(it.key, currencyKey)
        }?.firstOrNull()?.let {
            return CurrencyUtils.getCurrencyNameByLanguage(it, languageSymbol) ?: ""
        } ?: ""
    }

    /**
     * Uses the same lookup over renderCurrencyList, so a key may have a description here but not
     * in getCurrencyDescByLanguage.
     */
    override fun getRenderCurrencyDescByLanguage(currencyKey: String?, languageSymbol: String): String {
        return getCurrencyListBean()?.renderCurrencyList?.firstOrNull {
            TextUtils.equals(it.key, currencyKey)
        }?.let {
            return CurrencyUtils.getCurrencyNameByLanguage(it, languageSymbol) ?: ""
        } ?: ""
    }

    override fun isCurrencySupported(currencyKey: String?): Boolean {
        // Returns false when the configuration cannot be loaded.
        return getCurrencyListBean()?.currencyList?.any { TextUtils.equals(currencyKey, it.key) } ?: false
    }

    override fun getCurrencyKeySymbol(currencyKey: String): String {
        // For RUB and PHP this returns the key itself, because getCurrencyListBean overwrites
        // those symbols.
        return getCurrencyListBean()?.currencyList?.find { TextUtils.equals(currencyKey, it.key) }?.symbol ?: ""
    }

    override fun setAppCurrencyKey(currencyKey: String) {
        // The old key is read before the new one is stored, and it may be the temp override. The
        // new key is stored unmapped, so setting RUB stores RUB, but the next
        // getCurrencyKeyWithoutTemp returns EUR and rewrites the cache.
        CurrencyKeyModel.getInstance().currencyKeyLiveData.postValue(Pair(getAppCurrencyKey(), currencyKey))
        CurrencyKvCache.getInstance(getAppContext())
            .putString("local_current_currency_type", currencyKey)
    }

    override fun setTempCurrencyKey(tempCurrency: String) {
        // Not persisted and not posted to the LiveData.
        this.tempCurrency = tempCurrency
    }

    override fun clearTempCurrencyKey() {
        tempCurrency = null
    }

    override fun getCurrencyKeyChangeLiveData(): LiveData<Pair<String, String>> {
        return CurrencyKeyModel.getInstance().currencyKeyLiveData
    }

    override fun updateCurrencyConfiguration(currencyListBean: CurrencyListBean?) {
        // Null clears only the memory copy and leaves the KV cache alone, so the next read falls
        // back to the KV cache or the file.
        _currencyListBean = currencyListBean
        if (currencyListBean != null) {
            CurrencyKvCache.getInstance(getAppContext())
                .putObjectValue("key_currency_infos", currencyListBean, CurrencyListBean::class.java)
            LogUtil.d("KCurrencyService", "同步货币配置信息到KvCache")
        }
    }

    override fun getCurrencyConfiguration(): CurrencyListBean? {
        return getCurrencyListBean()
    }

    override fun getCurrencyRateBaseHKD(): Map<String, Double?>? {
        return getCurrencyRate()
    }

    override fun updateCurrencyRateBaseHKD(currencyRate: Map<String, Double?>?) {
        // Same rule as the configuration: a null argument clears memory only, and the next read
        // reloads from the KV cache or the file.
        _currencyRate = currencyRate
        if (currencyRate != null) {
            CurrencyKvCache.getInstance(getAppContext())
                .putObjectValue("currency_rate", currencyRate, Map::class.java)
            LogUtil.d("KCurrencyService", "同步货币汇率信息到KvCache")
        }
    }

    override fun mapCurrencyTo(currency: String): String {
        // A single lookup step: LBP becomes EUR, MMK becomes USD, and JPY is unchanged.
        return getCurrencyMapping()[currency] ?: currency
    }

    override fun getCurrencyMapping(): Map<String, String> {
        // A new map is built on each call.
        return mapOf("LBP" to "EUR", "RUB" to "EUR", "MMK" to "USD", "BGN" to "EUR")
    }

    override fun isCurrencyNeededToMap(currency: String?): Boolean {
        // True only for the four source keys LBP, RUB, MMK and BGN, and false for null.
        return getCurrencyMapping().containsKey(currency)
    }

    override fun getRenderCurrencyList(): MutableList<CurrencyListBean.Currency>? {
        // The RUB/PHP symbol fix in getCurrencyListBean touches only currencyList, not these
        // entries.
        return getCurrencyListBean()?.renderCurrencyList
    }
}
