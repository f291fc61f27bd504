/*
 * Takes a parsed AppConfigInfos and passes parts of it on to other stores. Contact phone numbers
 * and per-locale lists of country codes go into ConfigKvCache, currency order lists go to the
 * currency service found through KRouter, and disabled and suggested languages go to the language
 * service. The process methods are static, read separate fields and return nothing, so their order
 * of calls does not matter to one another. Country code lists are turned into comma-joined strings
 * by joinList and getCountryCodes, then filled in with fallbacks before storage. Null handling
 * differs per method, as noted on each.
 */
package com.ralvonex.biz;

import android.text.TextUtils;

import com.dravoro.base.business.common.bean.AppConfigInfos;
import com.dravoro.base.business.common.bean.ContactUsPhoneBean;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.currency.external.bean.CurrencyListBean;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.myApp;

import java.util.List;

public class AppConfigBiz {
    /**
     * Joins the list with commas and no trailing separator: ["86", "852"] gives "86,852" and ["1"]
     * gives "1". A null or empty list gives "" rather than null, so callers can test the result
     * with TextUtils.isEmpty. A null element is appended as the text "null".
     */
    public static String joinList(List<String> list) {
        if (list == null || list.size() < 1)
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(list.get(i));
            if (i != (size - 1)) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns "" when the config block is absent, so a missing locale block and an empty code list
     * look the same to callers. Both cases trigger the fallbacks in processCountryNumberConfig.
     */
    public static String getCountryCodes(AppConfigInfos.FirstCountryNumber firstCountryNumber) {
        if (null == firstCountryNumber) {
            return "";
        }
        return joinList(firstCountryNumber.country_code);
    }

    /**
     * Copies each per-locale voucher phone field one to one and stores the whole bean as one
     * object under KEY_CONTACT_US. There is no null check, so appConfigInfos must not be null: the
     * first field read would throw NullPointerException. A null phone field is copied as null,
     * because no fallback between locales is applied here. A new locale needs a field on both
     * beans and a line here.
     */
    public static void processContactUsPhone(AppConfigInfos appConfigInfos) {
        ContactUsPhoneBean voucherPhoneBean = new ContactUsPhoneBean();
        voucherPhoneBean.voucher_phone_en = appConfigInfos.voucher_phone_en;
        voucherPhoneBean.voucher_phone_id_ID = appConfigInfos.voucher_phone_id_ID;
        voucherPhoneBean.voucher_phone_ko_KR = appConfigInfos.voucher_phone_ko_KR;
        voucherPhoneBean.voucher_phone_th_TH = appConfigInfos.voucher_phone_th_TH;
        voucherPhoneBean.voucher_phone_vi_VN = appConfigInfos.voucher_phone_vi_VN;
        voucherPhoneBean.voucher_phone_zh_CN = appConfigInfos.voucher_phone_zh_CN;
        voucherPhoneBean.voucher_phone_zh_HK = appConfigInfos.voucher_phone_zh_HK;
        voucherPhoneBean.voucher_phone_zh_TW = appConfigInfos.voucher_phone_zh_TW;
        voucherPhoneBean.voucher_phone_en_BS = appConfigInfos.voucher_phone_en_BS;
        voucherPhoneBean.voucher_phone_en_US = appConfigInfos.voucher_phone_en_US;
        voucherPhoneBean.voucher_phone_en_GB = appConfigInfos.voucher_phone_en_GB;
        voucherPhoneBean.voucher_phone_en_AU = appConfigInfos.voucher_phone_en_AU;
        voucherPhoneBean.voucher_phone_en_NZ = appConfigInfos.voucher_phone_en_NZ;
        voucherPhoneBean.voucher_phone_en_CA = appConfigInfos.voucher_phone_en_CA;
        voucherPhoneBean.voucher_phone_en_SG = appConfigInfos.voucher_phone_en_SG;
        voucherPhoneBean.voucher_phone_en_HK = appConfigInfos.voucher_phone_en_HK;
        voucherPhoneBean.voucher_phone_en_PH = appConfigInfos.voucher_phone_en_PH;
        voucherPhoneBean.voucher_phone_en_MY = appConfigInfos.voucher_phone_en_MY;
        voucherPhoneBean.voucher_phone_en_IN = appConfigInfos.voucher_phone_en_IN;
        voucherPhoneBean.voucher_phone_ja_JP = appConfigInfos.voucher_phone_ja_JP;
        voucherPhoneBean.voucher_phone_fr_FR = appConfigInfos.voucher_phone_fr_FR;
        voucherPhoneBean.voucher_phone_it_IT = appConfigInfos.voucher_phone_it_IT;
        voucherPhoneBean.voucher_phone_de_DE = appConfigInfos.voucher_phone_de_DE;
        voucherPhoneBean.voucher_phone_ru_RU = appConfigInfos.voucher_phone_ru_RU;
        voucherPhoneBean.voucher_phone_es_ES = appConfigInfos.voucher_phone_es_ES;

        ConfigKvCache.getInstance(myApp.getApplication()).putObjectValue(ConfigKvCache.KEY_CONTACT_US, voucherPhoneBean, ContactUsPhoneBean.class);
    }

    /**
     * When appConfigInfos is null, nothing is written and the stored codes are not touched.
     */
    public static void processCountryNumberConfig(AppConfigInfos appConfigInfos) {
        if (null == appConfigInfos) {
            return;
        }
        //首先获取几个常用的
        String cnNumber = getCountryCodes(appConfigInfos.first_country_number);
        // cnNumber, taken from first_country_number on the line above, is the base value. It is
        // never stored under a key of its own and only serves as the fallback below. Each
        // getCountryCodes call yields "" for a missing block, never null.
        String enNumber = getCountryCodes(appConfigInfos.first_country_number_en);
        String cnNumberZh = getCountryCodes(appConfigInfos.first_country_number_zh_CN);
        String cnNumberTw = getCountryCodes(appConfigInfos.first_country_number_zh_TW);
        String cnNumberKo = getCountryCodes(appConfigInfos.first_country_number_ko_KR);
        String cnNumberVi = getCountryCodes(appConfigInfos.first_country_number_vi_VN);
        String cnNumberTh = getCountryCodes(appConfigInfos.first_country_number_th_TH);
        String cnNumberHk = getCountryCodes(appConfigInfos.first_country_number_zh_HK);
        String cnNumberId = getCountryCodes(appConfigInfos.first_country_number_id_ID);

        String enNumberBs = getCountryCodes(appConfigInfos.first_country_number_en_BS);
        String enNumberUs = getCountryCodes(appConfigInfos.first_country_number_en_US);
        String enNumberGb = getCountryCodes(appConfigInfos.first_country_number_en_GB);
        String enNumberAu = getCountryCodes(appConfigInfos.first_country_number_en_AU);
        String enNumberNz = getCountryCodes(appConfigInfos.first_country_number_en_NZ);
        String enNumberCa = getCountryCodes(appConfigInfos.first_country_number_en_CA);
        String enNumberSg = getCountryCodes(appConfigInfos.first_country_number_en_SG);
        String enNumberHk = getCountryCodes(appConfigInfos.first_country_number_en_HK);
        String enNumberPh = getCountryCodes(appConfigInfos.first_country_number_en_PH);
        String enNumberMy = getCountryCodes(appConfigInfos.first_country_number_en_MY);
        String enNumberIn = getCountryCodes(appConfigInfos.first_country_number_en_IN);

        String enNumberJa = getCountryCodes(appConfigInfos.first_country_number_ja_JP);
        String enNumberDe = getCountryCodes(appConfigInfos.first_country_number_de_DE);
        String enNumberIt = getCountryCodes(appConfigInfos.first_country_number_it_IT);
        String enNumberFr = getCountryCodes(appConfigInfos.first_country_number_fr_FR);
        String enNumberRu = getCountryCodes(appConfigInfos.first_country_number_ru_RU);
        String enNumberEs = getCountryCodes(appConfigInfos.first_country_number_es_ES);
        String enNumberMs = getCountryCodes(appConfigInfos.first_country_number_ms_MY);

        /** 若各家是单独设置了的，则使用独立设置的。否则使用cn的大类*/
        /** 地区*/
        if (TextUtils.isEmpty(cnNumberZh)) {
            // First tier: each language or region value left empty takes the base cnNumber. This
            // includes enNumber and the ja_JP, de_DE, es_ES, ru_RU, fr_FR, it_IT and ms_MY values,
            // even though their variables start with "en".
            cnNumberZh = cnNumber;
        }
        if (TextUtils.isEmpty(enNumber)) {
            // enNumber must be resolved here, before the second tier, because the English country
            // values below copy it. Moving this step after them would leave those countries empty
            // whenever both they and the en block are empty. Example: base ["86"], en missing and
            // en_US missing give en "86" and then en_US "86".
            enNumber = cnNumber;
        }
        if (TextUtils.isEmpty(cnNumberTw)) {
            cnNumberTw = cnNumber;
        }
        if (TextUtils.isEmpty(cnNumberKo)) {
            cnNumberKo = cnNumber;
        }
        if (TextUtils.isEmpty(cnNumberVi)) {
            cnNumberVi = cnNumber;
        }
        if (TextUtils.isEmpty(cnNumberTh)) {
            cnNumberTh = cnNumber;
        }
        if (TextUtils.isEmpty(cnNumberHk)) {
            cnNumberHk = cnNumber;
        }
        if (TextUtils.isEmpty(cnNumberId)) {
            cnNumberId = cnNumber;
        }
        if (TextUtils.isEmpty(enNumberJa)) {
            enNumberJa = cnNumber;
        }
        if (TextUtils.isEmpty(enNumberDe)) {
            enNumberDe = cnNumber;
        }
        if (TextUtils.isEmpty(enNumberEs)) {
            enNumberEs = cnNumber;
        }
        if (TextUtils.isEmpty(enNumberRu)) {
            enNumberRu = cnNumber;
        }
        if (TextUtils.isEmpty(enNumberFr)) {
            enNumberFr = cnNumber;
        }
        if (TextUtils.isEmpty(enNumberIt)) {
            enNumberIt = cnNumber;
        }
        if (TextUtils.isEmpty(enNumberMs)) {
            enNumberMs = cnNumber;
        }
        /** 国家*/
        if (TextUtils.isEmpty(enNumberBs)) {
            // Second tier: each English country value left empty takes the already resolved
            // enNumber. So with en ["1", "44"] and en_GB missing, en_GB is stored as "1,44". If
            // base, en and the country are all empty, "" is stored.
            enNumberBs = enNumber;
        }
        if (TextUtils.isEmpty(enNumberUs)) {
            enNumberUs = enNumber;
        }
        if (TextUtils.isEmpty(enNumberGb)) {
            enNumberGb = enNumber;
        }
        if (TextUtils.isEmpty(enNumberAu)) {
            enNumberAu = enNumber;
        }
        if (TextUtils.isEmpty(enNumberNz)) {
            enNumberNz = enNumber;
        }
        if (TextUtils.isEmpty(enNumberCa)) {
            enNumberCa = enNumber;
        }
        if (TextUtils.isEmpty(enNumberSg)) {
            enNumberSg = enNumber;
        }
        if (TextUtils.isEmpty(enNumberHk)) {
            enNumberHk = enNumber;
        }
        if (TextUtils.isEmpty(enNumberPh)) {
            enNumberPh = enNumber;
        }
        if (TextUtils.isEmpty(enNumberMy)) {
            enNumberMy = enNumber;
        }
        if (TextUtils.isEmpty(enNumberIn)) {
            enNumberIn = enNumber;
        }

        // Writes 26 keys in one chain, with no null values and "" at worst. The zh_CN key receives
        // cnNumberZh, and the base cnNumber is not written. The en_HK and zh_HK values go to
        // separate keys.
        ConfigKvCache.getInstance(myApp.getApplication())
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_CN, cnNumberZh)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_TW, cnNumberTw)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN, enNumber)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_KR, cnNumberKo)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_TH, cnNumberTh)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_VN, cnNumberVi)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_HK, cnNumberHk)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_ID, cnNumberId)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_BS, enNumberBs)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_US, enNumberUs)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_GB, enNumberGb)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_AU, enNumberAu)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_NZ, enNumberNz)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_CA, enNumberCa)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_SG, enNumberSg)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_HK, enNumberHk)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_PH, enNumberPh)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_MY, enNumberMy)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_IN, enNumberIn)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_FR_FR, enNumberFr)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_ES_ES, enNumberEs)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_DE_DE, enNumberDe)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_IT_IT, enNumberIt)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_RU_RU, enNumberRu)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_MS_MY, enNumberMs)
                .putString(ConfigKvCache.FIRST_COUNTRY_CODE_JA_JP, enNumberJa);
    }

    /**
     * Copies every per-locale currency order field and the two currency lists into a
     * CurrencyListBean. It then hands the bean to the currency service registered under the name
     * "KCurrencyService". The whole body sits inside the try, so a null appConfigInfos, a null
     * service or a failure inside updateCurrencyConfiguration is caught, printed and logged, and
     * the method returns normally.
     */
    public static void processCurrencyInfos(AppConfigInfos appConfigInfos) {
        try {
            CurrencyListBean currencyListBean = new CurrencyListBean();
            currencyListBean.currencyOrder_en = appConfigInfos.currencyOrder_en;
            currencyListBean.currencyOrder_zh_TW = appConfigInfos.currencyOrder_zh_TW;
            currencyListBean.currencyOrder_zh_CN = appConfigInfos.currencyOrder_zh_CN;
            currencyListBean.currencyOrder_ko_KR = appConfigInfos.currencyOrder_ko_KR;
            currencyListBean.currencyOrder_vi_VN = appConfigInfos.currencyOrder_vi_VN;
            currencyListBean.currencyOrder_th_TH = appConfigInfos.currencyOrder_th_TH;
            currencyListBean.currencyOrder_id_ID = appConfigInfos.currencyOrder_id_ID;
            currencyListBean.currencyOrder_zh_HK = appConfigInfos.currencyOrder_zh_HK;
            currencyListBean.currencyOrder_en_AU = appConfigInfos.currencyOrder_en_AU;
            currencyListBean.currencyOrder_en_BS = appConfigInfos.currencyOrder_en_BS;
            currencyListBean.currencyOrder_en_CA = appConfigInfos.currencyOrder_en_CA;
            currencyListBean.currencyOrder_en_GB = appConfigInfos.currencyOrder_en_GB;
            currencyListBean.currencyOrder_en_HK = appConfigInfos.currencyOrder_en_HK;
            currencyListBean.currencyOrder_en_IN = appConfigInfos.currencyOrder_en_IN;
            currencyListBean.currencyOrder_en_MY = appConfigInfos.currencyOrder_en_MY;
            currencyListBean.currencyOrder_en_NZ = appConfigInfos.currencyOrder_en_NZ;
            currencyListBean.currencyOrder_en_PH = appConfigInfos.currencyOrder_en_PH;
            currencyListBean.currencyOrder_en_SG = appConfigInfos.currencyOrder_en_SG;
            currencyListBean.currencyOrder_en_US = appConfigInfos.currencyOrder_en_US;
            currencyListBean.currencyOrder_ja_JP = appConfigInfos.currencyOrder_ja_JP;
            currencyListBean.currencyOrder_de_DE = appConfigInfos.currencyOrder_de_DE;
            currencyListBean.currencyOrder_fr_FR = appConfigInfos.currencyOrder_fr_FR;
            currencyListBean.currencyOrder_it_IT = appConfigInfos.currencyOrder_it_IT;
            currencyListBean.currencyOrder_es_ES = appConfigInfos.currencyOrder_es_ES;
            currencyListBean.currencyOrder_ru_RU = appConfigInfos.currencyOrder_ru_RU;
            currencyListBean.currencyOrder_ms_MY = appConfigInfos.currencyOrder_ms_MY;

            // Second group of locales. A new locale must be added to both beans and copied here,
            // otherwise the service receives null for it.
            currencyListBean.currencyOrder_nl_NL = appConfigInfos.currencyOrder_nl_NL;
            currencyListBean.currencyOrder_tl_PH = appConfigInfos.currencyOrder_tl_PH;
            currencyListBean.currencyOrder_pl_PL = appConfigInfos.currencyOrder_pl_PL;
            currencyListBean.currencyOrder_cs_CZ = appConfigInfos.currencyOrder_cs_CZ;
            currencyListBean.currencyOrder_sk_SK = appConfigInfos.currencyOrder_sk_SK;
            currencyListBean.currencyOrder_bg_BG = appConfigInfos.currencyOrder_bg_BG;
            currencyListBean.currencyOrder_ca_ES = appConfigInfos.currencyOrder_ca_ES;
            currencyListBean.currencyOrder_pt_PT = appConfigInfos.currencyOrder_pt_PT;
            currencyListBean.currencyOrder_pt_BR = appConfigInfos.currencyOrder_pt_BR;
            currencyListBean.currencyOrder_da_DK = appConfigInfos.currencyOrder_da_DK;
            currencyListBean.currencyOrder_sv_SE = appConfigInfos.currencyOrder_sv_SE;
            currencyListBean.currencyOrder_fi_FI = appConfigInfos.currencyOrder_fi_FI;
            currencyListBean.currencyOrder_nb_NO = appConfigInfos.currencyOrder_nb_NO;
            currencyListBean.currencyOrder_el_GR = appConfigInfos.currencyOrder_el_GR;
            currencyListBean.currencyOrder_hu_HU = appConfigInfos.currencyOrder_hu_HU;
            currencyListBean.currencyOrder_tr_TR = appConfigInfos.currencyOrder_tr_TR;
            currencyListBean.currencyOrder_hi_IN = appConfigInfos.currencyOrder_hi_IN;
            currencyListBean.currencyOrder_ta_IN = appConfigInfos.currencyOrder_ta_IN;
            currencyListBean.currencyOrder_si_LK = appConfigInfos.currencyOrder_si_LK;
            currencyListBean.currencyOrder_bn_BD = appConfigInfos.currencyOrder_bn_BD;
            currencyListBean.currencyOrder_ro_RO = appConfigInfos.currencyOrder_ro_RO;
            currencyListBean.currencyOrder_en_AE = appConfigInfos.currencyOrder_en_AE;
            
            // Both lists are handed over by reference, so the bean and appConfigInfos share the
            // same list objects.
            currencyListBean.currencyList = appConfigInfos.currencyList;
            currencyListBean.renderCurrencyList = appConfigInfos.renderCurrencyList;

            // The service is looked up on every call and only after the bean is fully built, so it
            // receives one complete bean.
            KRouter.get().getService(KCurrencyService.class, "KCurrencyService").updateCurrencyConfiguration(currencyListBean);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.e("AppConfigBiz", "解析货币配置信息失败");
        }
    }

    /**
     * 处理禁用语言
     *
     * @param appConfigInfos 配置信息
     */
    public static void processDisableLanguage(AppConfigInfos appConfigInfos) {
        // A null config skips the save. Otherwise support_lang_disable is passed as it is, even
        // when null.
        if (appConfigInfos == null) {
            return;
        }
        LanguageUtils.languageService().saveDisableLanguagesConfiguration(myApp.getApplication(), appConfigInfos.support_lang_disable);
    }

    public static void processSuggestedLanguagesMap(AppConfigInfos appConfigInfos) {
        // Same null guard as processDisableLanguage.
        if (appConfigInfos == null) {
            return;
        }
        // Unlike processCurrencyInfos, this logs only the exception message with no stack trace. A
        // failure while saving the map is swallowed, and the method still returns normally.
        try {
            LanguageUtils.languageService().saveSuggestedLanguagesMap(myApp.getApplication(), appConfigInfos.suggestedLanguagesMap);
        } catch (Exception e) {
            LogUtil.e("AppConfigBiz", "解析 suggested_languages_map 失败 " + e.getMessage());
        }
    }
}
