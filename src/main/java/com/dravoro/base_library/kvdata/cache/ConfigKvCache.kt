/*
 * Provides one app-wide key-value store for configuration values. Every IKVCacheModel call on it
 * is delegated to a proxy model created under a fixed store name. Callers get the instance through
 * getInstance, which passes the Context to a Singleton holder. The holder's create method builds
 * the cache and runs the data transfer before returning it. The companion also exposes many string
 * key names as static fields for Java callers, and getLanguageDisable reads its list from the
 * language cache rather than from this store.
 */
package com.dravoro.base_library.kvdata.cache

import android.content.Context
import android.os.Parcelable
import com.dravoro.base_library.kvdata.INeedTransferData
import com.dravoro.base_library.kvdata.utils.TransferHelper
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

/**
 * The private constructor leaves the companion's create as the only place an instance is built, so
 * callers must go through getInstance. The delegation clause evaluates createProxyInstance(NAME)
 * during construction, and every IKVCacheModel method of this class forwards to that proxy.
 */
class ConfigKvCache private constructor() : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME), INeedTransferData {

    companion object {
        /**
         * This name is the only argument given to createProxyInstance, so every delegated read and
         * write depends on it; it is initialized before any instance exists because companion
         * values are set up before create can run.
         */
        private val NAME = "dravoro_config_kv_cache"

        @JvmStatic
        fun getInstance(context: Context): ConfigKvCache{
            return sSingleton.get(context)
        }

        // The instance moves existing stored data into the cache when it is first created
        private val sSingleton = object : Singleton<ConfigKvCache, Context>(){
            // The transfer runs before the instance is returned, so the caller that triggers
            // creation receives a cache that has already gone through TransferHelper. Returning
            // first would let that caller read values before the transfer step had run.
            override fun create(context:Context): ConfigKvCache {
                val cache = ConfigKvCache()
                cache.transferData(context)
                return cache;
            }
        }

        @JvmField
        val FIRST_COUNTRY_CODE_CN = "first_country_code_cn"
        @JvmField
        val FIRST_COUNTRY_CODE_TW = "first_country_code_tw"
        @JvmField
        val FIRST_COUNTRY_CODE_EN = "first_country_code_en"
        @JvmField
        val FIRST_COUNTRY_CODE_KR = "first_country_code_kr"
        @JvmField
        val FIRST_COUNTRY_CODE_TH = "first_country_code_th"
        @JvmField
        val FIRST_COUNTRY_CODE_HK = "first_country_code_hk"
        @JvmField
        val FIRST_COUNTRY_CODE_ID = "first_country_code_id"
        @JvmField
        val FIRST_COUNTRY_CODE_VN = "first_country_code_vn"

        /**
         * These keep the first_country_code_ prefix but add two two-letter parts instead of one,
         * for example first_country_code_en_us. That means FIRST_COUNTRY_CODE_EN and
         * FIRST_COUNTRY_CODE_EN_US are distinct strings.
         */
        @JvmField val FIRST_COUNTRY_CODE_EN_BS = "first_country_code_en_bs"
        @JvmField val FIRST_COUNTRY_CODE_EN_US = "first_country_code_en_us"
        @JvmField val FIRST_COUNTRY_CODE_EN_GB = "first_country_code_en_gb"
        @JvmField val FIRST_COUNTRY_CODE_EN_AU = "first_country_code_en_au"
        @JvmField val FIRST_COUNTRY_CODE_EN_NZ = "first_country_code_en_nz"
        @JvmField val FIRST_COUNTRY_CODE_EN_CA = "first_country_code_en_ca"
        @JvmField val FIRST_COUNTRY_CODE_EN_SG = "first_country_code_en_sg"
        @JvmField val FIRST_COUNTRY_CODE_EN_HK = "first_country_code_en_hk"
        @JvmField val FIRST_COUNTRY_CODE_EN_PH = "first_country_code_en_ph"
        @JvmField val FIRST_COUNTRY_CODE_EN_MY = "first_country_code_en_my"
        @JvmField val FIRST_COUNTRY_CODE_EN_IN = "first_country_code_en_in"
        @JvmField val FIRST_COUNTRY_CODE_JA_JP = "first_country_code_ja_jp"
        @JvmField val FIRST_COUNTRY_CODE_FR_FR = "first_country_code_fr_fr"
        @JvmField val FIRST_COUNTRY_CODE_ES_ES = "first_country_code_es_es"
        @JvmField val FIRST_COUNTRY_CODE_DE_DE = "first_country_code_de_de"
        @JvmField val FIRST_COUNTRY_CODE_IT_IT = "first_country_code_it_it"
        @JvmField val FIRST_COUNTRY_CODE_RU_RU = "first_country_code_ru_ru"
        @JvmField val FIRST_COUNTRY_CODE_MS_MY = "first_country_code_ms_my"
        @JvmField val FIRST_COUNTRY_CODE_NL_NL = "first_country_code_nl_nl"
        @JvmField val FIRST_COUNTRY_CODE_TL_PH = "first_country_code_tl_ph"

        @JvmField val FIRST_COUNTRY_CODE_PL_PL = "first_country_code_pl_pl"
        @JvmField val FIRST_COUNTRY_CODE_CS_CZ = "first_country_code_cs_cz"
        @JvmField val FIRST_COUNTRY_CODE_SK_SK = "first_country_code_sk_sk"
        @JvmField val FIRST_COUNTRY_CODE_BG_BG = "first_country_code_bg_bg"
        @JvmField val FIRST_COUNTRY_CODE_CA_ES = "first_country_code_ca_es"
        @JvmField val FIRST_COUNTRY_CODE_PT_PT = "first_country_code_pt_pt"
        @JvmField val FIRST_COUNTRY_CODE_PT_BR = "first_country_code_pt_br"
        @JvmField val FIRST_COUNTRY_CODE_DA_DK = "first_country_code_da_dk"
        @JvmField val FIRST_COUNTRY_CODE_SV_SE = "first_country_code_sv_se"
        @JvmField val FIRST_COUNTRY_CODE_FI_FI = "first_country_code_fi_fi"
        @JvmField val FIRST_COUNTRY_CODE_NB_NO = "first_country_code_nb_no"
        @JvmField val FIRST_COUNTRY_CODE_EL_GR = "first_country_code_el_gr"
        @JvmField val FIRST_COUNTRY_CODE_HU_HU = "first_country_code_hu_hu"
        @JvmField val FIRST_COUNTRY_CODE_TR_TR = "first_country_code_tr_tr"
        @JvmField val FIRST_COUNTRY_CODE_HI_IN = "first_country_code_hi_in"
        @JvmField val FIRST_COUNTRY_CODE_TA_IN = "first_country_code_ta_in"
        @JvmField val FIRST_COUNTRY_CODE_SI_LK = "first_country_code_si_lk"
        @JvmField val FIRST_COUNTRY_CODE_BN_BD = "first_country_code_bn_bd"
        @JvmField val FIRST_COUNTRY_CODE_RO_RO = "first_country_code_ro_ro"

        @JvmField val FIRST_COUNTRY_CODE_EN_AE = "first_country_code_en_ae"

        /**
         * The constants from here on follow the same lowercase rule but share no common prefix, so
         * each string has to be checked against the others by hand when a new one is added.
         */
        @JvmField
        val CNY_CREDIT_OPEN = "cny_credit_open"
        @JvmField
        val AID_INLINE_RENDER = "aid_inline_render"
        @JvmField
        val WIFI_ACCESS_CONFIG_KEY = "wifi_access_config_key"
        @JvmField
        val RAIL_EUROPE_ACCESS_CONFIG_KEY = "rail_europe_access_config_key"
        @JvmField
        val GIFT_CARD_ACCESS_CONFIG_KEY = "gift_card_access_config_key"
        @JvmField
        val Y_SIM_ACCESS_CONFIG_KEY = "y_sim_access_config_key"
        @JvmField
        val KEY_CONTACT_US = "key_contact_us"
        @JvmField
        val CHAT_SERVICE_ACCESS_CONFIG_KEY = "chat_service_access_config_key"
        @JvmField
        val KEY_WHITE_LABEL_PERCENT = "key_white_label_percent"
        @JvmField
        val IS_ERP_OPEN = "is_erp_open"

        @JvmField
        val WECHAT_INFO_KEY = "wechat_info_key"

        @JvmField
        val WEBVIEW_DEEPLINK_WHITE_LIST = "webview_deeplink_white_list"

        @JvmField
        val DRAVORO_SHARE_URL_BLACK_LIST = "dravoro_share_url_black_list"

        @JvmField
        val WEBVIEW_COOKIE_HOSTS = "webview_cookie_hosts"

        @JvmField
        val RECOMMEND_SWITCH = "recommend_switch"

        @JvmField
        val RECOMMEND_LOCAL_SWITCH = "recommend_local_switch"

        @JvmField
        val EXTERNAL_URLS_WHITELIST = "external_urls_whitelist"

        @JvmField
        val EXTERNAL_SENTRY_ERROR_RATE = "external_sentry_error_rate"

        @JvmField
        val EXTERNAL_SENTRY_TRACES_RATE = "external_sentry_traces_rate"

        @JvmField
        val EXTERNAL_SENTRY_IGNORED_ANR = "external_sentry_ignored_anr"

        @JvmField
        val SENTRY_IGNORED_HTTP_TIMEOUT = "sentry_ignored_http_timeout"

        @JvmField
        val SENTRY_DYNAMIC_SAMPLE_RATE = "sentry_dynamic_sample_rate"

        @JvmField
        val DISABLE_GALILEO_TRACKER = "disable_galileo_tracker"

        @JvmField
        val WEBVIEW_COOKIE_CONFIG_DEFAULT_ENABLED = "webview_cookie_config_default_enabled"

        @JvmField
        val PAYMENT_SENTRY_CONFIG_DEFAULT_ENABLED = "payment_sentry_config_default_enabled"

        @JvmField
        val PAYMENT_DEEPLINK_INTENT_SANITIZE_ENABLED = "payment_deeplink_intent_sanitize_enabled"

        @JvmField
        val BIOMETRIC_REGION_CHANGED_ENABLED = "biometric_region_changed_enabled"
        
        @JvmField
        val META_REPORTING_ENABLED = "meta_reporting_enabled"
        @JvmField
        val META_PURCHASE_EVENT_ENABLED = "meta_purchase_event_enabled"
        @JvmField
        val META_EVENT_NAME_LIST_DISABLE_REPORT = "meta_event_name_list_disable_report"
        @JvmField
        val META_EVENT_NAME_LIST_REPORT_TO_GRAFANA = "meta_event_name_list_report_to_grafana"
    }

    /**
     * Language symbols the app config turns off (support_lang_disable); the language service keeps that
     * list, so it is read from there. Empty when none is saved.
     */
    fun getLanguageDisable(): List<String> =
        com.dravoro.multilanguage.internal.cache.LanguageKvCache.getInstance(com.dravoro.base_platform.getAppContext()).disableLanguages ?: emptyList()

    /**
     * Implements INeedTransferData by passing the context and this instance to
     * TransferHelper.transferConfigKvCache, so the helper acts on this cache's delegated store.
     * The companion's create calls it once for each instance it builds, before that instance is
     * handed out.
     */
    override fun transferData(context: Context) {
        TransferHelper.transferConfigKvCache(context, this)
    }
}
