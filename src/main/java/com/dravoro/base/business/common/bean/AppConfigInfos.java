/*
 * Data model for the app configuration payload, mapped from JSON keys, with SerializedName
 * wherever the Java name differs from the key. Many settings come as families of fields, one per
 * locale suffix such as en_AU or zh_TW, so supporting a new locale means adding a field whose name
 * matches the key exactly. Boxed Boolean fields stay null when their key is missing, which lets
 * callers tell missing from false. Primitive fields keep their initializer or the Java default
 * instead.
 */
package com.dravoro.base.business.common.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base.business.share_new.bean.DravoroShareItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.currency.external.bean.CurrencyListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfigInfos extends DravoroBaseBean {

    /**
     * A map from string keys to Double values; it is null, not empty, when the key is missing.
     */
    public Map<String, Double> currency_rate;
    public Boolean cny_credit_open;
    /**
     * Starts as an empty string, so this field is non-null even when the payload leaves the key
     * out.
     */
    public String using_old_i18n_kit_below_android_version = "";
    /**
     * These string lists are null, not empty, when their keys are missing, so callers must check
     * for null before iterating.
     */
    public List<String> chat_bot_open2;
    public List<String> ysim_card_open;

    public List<String> gift_card_open;
    public List<String> webview_cookie_hosts;
    public List<String> webview_cookie_hosts_global;
    public List<String> webview_cookie_hosts_cn;

    public List<String> webview_deeplink_white_list;
    public List<CurrencyListBean.Currency> currencyList;
    /**
     * The SerializedName repeats the field name, which pins the JSON key even if the Java field is
     * later renamed.
     */
    @SerializedName("renderCurrencyList")
    public List<CurrencyListBean.Currency> renderCurrencyList;
    /**
     * Maps each string key to a list of strings; Nullable because the payload may leave the key
     * out.
     */
    @SerializedName("suggested_languages_map")
    @Nullable
    public Map<String, List<String>> suggestedLanguagesMap;
    @SerializedName("enable_my_language_prompt")
    @Nullable
    public Boolean enableMyLanguagePrompt;
    @SerializedName("meta_reporting_enabled")
    @Nullable
    public Boolean metaReportingEnabled;
    @SerializedName("meta_purchase_event_enabled")
    @Nullable
    public Boolean metaPurchaseEventEnabled;
    @SerializedName("meta_event_name_list_report_to_grafana")
    @Nullable
    public List<String> metaEventNameListReportToGrafana;
    @SerializedName("meta_event_name_list_disable_report")
    @Nullable
    public List<String> metaEventNameListDisableReport;

    @SerializedName("deeplink_late_deferred_replay_enabled")
    @Nullable
    public Boolean deeplinkLateDeferredReplayEnabled;
    @SerializedName("deeplink_late_deferred_first_install_enabled")
    @Nullable
    public Boolean deeplinkLateDeferredFirstInstallEnabled;
    @SerializedName("payment_deeplink_intent_sanitize_enabled")
    @Nullable
    public Boolean paymentDeeplinkIntentSanitizeEnabled;
    /**
     * The nested config classes below set their flags to true by default, but the object itself is
     * null when its key is missing, so a caller reading a flag must check the object first.
     */
    @SerializedName("payment_sentry_config_default")
    @Nullable
    public PaymentSentryConfigDefault paymentSentryConfigDefault;
    @SerializedName("webview_cookie_config_default")
    @Nullable
    public WebviewCookieConfigDefault webviewCookieConfigDefault;
    @SerializedName("biometric_config_default")
    @Nullable
    public BiometricConfigDefault biometricConfigDefault;
    @SerializedName("galileo_exposure")
    @Nullable
    public GalileoExposure galileoExposure;
    @SerializedName("galileo_disabled")
    @Nullable
    public Boolean galileoDisabled;
    /**
     * No SerializedName, so the JSON key is the field name as written.
     */
    @Nullable
    public List<String> test_ui_pass;
    @SerializedName("aid_inline_render")
    public Boolean aid_inline_render; // i18n aid_inline_render 方案开关

    /**
     * One list per locale suffix, with the same names and types as the fields of
     * ContactUsPhoneBean; a locale without a field here cannot be read from the payload.
     */
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_AU;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_BS;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_CA;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_GB;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_HK;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_IN;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_MY;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_NZ;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_PH;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_SG;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_US;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_de_DE;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_es_ES;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_fr_FR;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_it_IT;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_ja_JP;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_ko_KR;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_ru_RU;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_th_TH;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_id_ID;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_vi_VN;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_zh_CN;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_zh_HK;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_zh_TW;

    /**
     * This family covers more locales than the phone lists, such as en_AE and the ta_IN to bg_BG
     * group, so a locale found here may have no matching phone field.
     */
    public CurrencyListBean.CurrencyOrder currencyOrder_en;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_AU;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_BS;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_CA;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_GB;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_HK;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_IN;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_MY;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_NZ;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_PH;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_SG;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_US;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_AE;
    public CurrencyListBean.CurrencyOrder currencyOrder_de_DE;
    public CurrencyListBean.CurrencyOrder currencyOrder_es_ES;
    public CurrencyListBean.CurrencyOrder currencyOrder_fr_FR;
    public CurrencyListBean.CurrencyOrder currencyOrder_it_IT;
    public CurrencyListBean.CurrencyOrder currencyOrder_ja_JP;
    public CurrencyListBean.CurrencyOrder currencyOrder_ko_KR;
    public CurrencyListBean.CurrencyOrder currencyOrder_ru_RU;
    public CurrencyListBean.CurrencyOrder currencyOrder_th_TH;
    public CurrencyListBean.CurrencyOrder currencyOrder_id_ID;
    public CurrencyListBean.CurrencyOrder currencyOrder_vi_VN;
    public CurrencyListBean.CurrencyOrder currencyOrder_zh_HK;
    public CurrencyListBean.CurrencyOrder currencyOrder_zh_CN;
    public CurrencyListBean.CurrencyOrder currencyOrder_zh_TW;
    public CurrencyListBean.CurrencyOrder currencyOrder_ta_IN;
    public CurrencyListBean.CurrencyOrder currencyOrder_bn_BD;
    public CurrencyListBean.CurrencyOrder currencyOrder_tr_TR;
    public CurrencyListBean.CurrencyOrder currencyOrder_pl_PL;

    public CurrencyListBean.CurrencyOrder currencyOrder_nl_NL;
    public CurrencyListBean.CurrencyOrder currencyOrder_hi_IN;
    public CurrencyListBean.CurrencyOrder currencyOrder_si_LK;
    public CurrencyListBean.CurrencyOrder currencyOrder_ro_RO;
    public CurrencyListBean.CurrencyOrder currencyOrder_ms_MY;
    public CurrencyListBean.CurrencyOrder currencyOrder_tl_PH;
    public CurrencyListBean.CurrencyOrder currencyOrder_el_GR;
    public CurrencyListBean.CurrencyOrder currencyOrder_fi_FI;
    public CurrencyListBean.CurrencyOrder currencyOrder_hu_HU;
    public CurrencyListBean.CurrencyOrder currencyOrder_nb_NO;
    public CurrencyListBean.CurrencyOrder currencyOrder_sv_SE;
    public CurrencyListBean.CurrencyOrder currencyOrder_sk_SK;
    public CurrencyListBean.CurrencyOrder currencyOrder_da_DK;
    public CurrencyListBean.CurrencyOrder currencyOrder_cs_CZ;
    public CurrencyListBean.CurrencyOrder currencyOrder_ca_ES;
    public CurrencyListBean.CurrencyOrder currencyOrder_pt_PT;
    public CurrencyListBean.CurrencyOrder currencyOrder_pt_BR;
    public CurrencyListBean.CurrencyOrder currencyOrder_bg_BG;

    public Boolean is_erp_open;

    /**
     * The unsuffixed field sits beside the per-locale ones, and the two must be looked up
     * separately.
     */
    public FirstCountryNumber first_country_number;
    public FirstCountryNumber first_country_number_en;
    public FirstCountryNumber first_country_number_en_AU;
    public FirstCountryNumber first_country_number_en_BS;
    public FirstCountryNumber first_country_number_en_CA;
    public FirstCountryNumber first_country_number_en_GB;
    public FirstCountryNumber first_country_number_en_HK;
    public FirstCountryNumber first_country_number_en_IN;
    public FirstCountryNumber first_country_number_en_MY;
    public FirstCountryNumber first_country_number_en_NZ;
    public FirstCountryNumber first_country_number_en_PH;
    public FirstCountryNumber first_country_number_en_SG;
    public FirstCountryNumber first_country_number_en_US;
    public FirstCountryNumber first_country_number_de_DE;
    public FirstCountryNumber first_country_number_es_ES;
    public FirstCountryNumber first_country_number_fr_FR;
    public FirstCountryNumber first_country_number_it_IT;
    public FirstCountryNumber first_country_number_ja_JP;
    public FirstCountryNumber first_country_number_ko_KR;
    public FirstCountryNumber first_country_number_th_TH;
    public FirstCountryNumber first_country_number_ru_RU;
    public FirstCountryNumber first_country_number_id_ID;
    public FirstCountryNumber first_country_number_ms_MY;
    public FirstCountryNumber first_country_number_vi_VN;
    public FirstCountryNumber first_country_number_zh_HK;
    public FirstCountryNumber first_country_number_zh_CN;
    public FirstCountryNumber first_country_number_zh_TW;


    public List<String> external_urls_whitelist;

    public List<String> support_lang_disable;

    public UpdateInfo updateinfos;

    /**
     * wx group info
     */
    public HashMap<String, WechatInfo> wechat_code;

    /**
     * Sentry
     */
    public Double sentry_sample_rate;
    public Double sentry_trances_sample_rate;
    /**
     * These primitive booleans read false when their keys are missing, unlike the boxed flags that
     * stay null.
     */
    public boolean sentry_ignored_anr;
    public boolean sentry_ignored_http_timeout;
    /**
     * The raw Map elements have no type parameters, so each rule's entries come back as untyped
     * objects.
     */
    public List<Map> sentry_trances_sample_rules;

    /**
     * WIFI配置
     */
    public Boolean wifi_open;

    /**
     * Sales Prop配置
     */
    public Boolean sales_prop_open;

    /**
     * rail_europe配置
     */
    public Boolean rail_europe_open;

    /**
     * Google Login is support
     */
    public boolean google_login_open;

    /**
     * Starts at -1, so this field, like iht_exposure_ratio below, stays -1 when the payload leaves
     * its key out.
     */
    public int iht_exposure_time = -1;

    public float iht_exposure_ratio = -1;

    /**
     * Starts as true, so the flag reads true unless the payload sends false.
     */
    public boolean deeplink_fulllink_enabled = true;

    @SerializedName("dravoro_share_list")
    @Nullable
    public List<DravoroShareItem> dravoroShareList;

    @SerializedName("dravoro_share_url_black_list")
    @Nullable
    public List<String> dravoroShareUrlBlackList;

    /**
     * Still mapped from JSON, but marked Deprecated, so new code that reads it gets compiler
     * warnings.
     */
    @Deprecated
    public String flutter_in_house_tracking_version;

    /**
     * A non-static inner class, so each instance holds a reference to an AppConfigInfos instance.
     */
    public class FirstCountryNumber {
        public List<String> country_code;
    }

    public static class WechatInfo {
        public String name;
        public String qrcode;
    }

    /**
     * enabled has no initializer here, so it is null when missing, unlike the three config classes
     * below, which start at true.
     */
    public static class GalileoExposure {
        @SerializedName("enabled")
        @Nullable
        public Boolean enabled;
    }

    public static class PaymentSentryConfigDefault {
        @SerializedName("enabled")
        @Nullable
        public Boolean enabled = true;
    }

    public static class WebviewCookieConfigDefault {
        @SerializedName("enabled")
        @Nullable
        public Boolean enabled = true;
    }

    /**
     * The Java name regionChangedEnabled maps to the longer biometric_region_changed_enabled key.
     */
    public static class BiometricConfigDefault {
        @SerializedName("biometric_region_changed_enabled")
        @Nullable
        public Boolean regionChangedEnabled = true;
    }
}
