/*
 * Builds the ordered list of currencies the app offers, from the currency service's configuration
 * and the current UI language. getCurrencyAdapterList picks the order field that belongs to the
 * language. buildCurrencyEntities then resolves each key in that order through findCurrencyByKey
 * and turns each match into an entity with symbol, key and a name in that language. Preferred keys
 * come first and are flagged as recommended; the others follow unflagged. A missing configuration,
 * a null order or unknown keys shrink the result instead of failing, so getCurrencyAdapterList
 * always returns a list, possibly empty.
 */
package com.ralvonex.view.dialog;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.CurrencyUtils;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.currency.external.bean.CurrencyEntity;
import com.dravoro.currency.external.bean.CurrencyListBean;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogManagerHelper {


    /**
     * Linear search of list.currencyList by exact key that returns the first match or null. list
     * and its currencyList must be non-null, and a null key matches only an entry whose key is
     * also null.
     */
    public static CurrencyListBean.Currency findCurrencyByKey(String key, CurrencyListBean list){

        for(CurrencyListBean.Currency currency : list.currencyList){
            if(TextUtils.equals(currency.key, key)){
                return currency;
            }
        }
        return null;
    }

    /**
     * Returns a raw List whose elements are all CurrencyEntity. A null order gives an empty list.
     * A key listed in both prefered and others appears twice: once recommended, once not.
     */
    public static List buildCurrencyEntities(CurrencyListBean.CurrencyOrder list, CurrencyListBean bean, String languageSymbol ) {
        List currencyEntities = new ArrayList();

        if(null == list){
            return currencyEntities;
        }

        // Preferred keys keep their configured order and come before all others. A key with no
        // entry in bean is skipped; for example, prefered [A, X] where bean has no X yields only
        // A.
        if (null != list.prefered) {
            for (String key : list.prefered) {
                CurrencyListBean.Currency currency = findCurrencyByKey(key, bean);
                if (currency != null) {
                    CurrencyEntity currencyEntity = new CurrencyEntity();
                    currencyEntity.isRecommend = true;
                    currencyEntity.currencySymbol = currency.symbol;

                    currencyEntity.currencyKey = currency.key;



                    // The name follows languageSymbol, which for unlisted languages is the
                    // fallback locale passed by getCurrencyAdapterList rather than the device
                    // language.
                    currencyEntity.currencyName = CurrencyUtils.getCurrencyNameByLanguage(currency, languageSymbol);

                    currencyEntities.add(currencyEntity);

                }
            }
        }

        // Same resolution as the preferred loop, but these entries are marked as not recommended
        // and are appended after all preferred ones.
        if (null != list.others) {
            for (String key : list.others) {

                CurrencyListBean.Currency currency = findCurrencyByKey(key, bean);
                if (currency != null) {
                    CurrencyEntity currencyEntity = new CurrencyEntity();
                    currencyEntity.isRecommend = false;
                    currencyEntity.currencySymbol = currency.symbol;
                    currencyEntity.currencyKey = currency.key;
                    currencyEntity.currencyName = CurrencyUtils.getCurrencyNameByLanguage(currency, languageSymbol);
                    currencyEntities.add(currencyEntity);

                }
            }
        }

        return currencyEntities;
    }




    @NonNull
    public static List< CurrencyEntity > getCurrencyAdapterList() {
        // The service is looked up by class and name on each call. A null configuration gives a
        // fresh empty list, keeping the @NonNull promise.
        KCurrencyService kCurrencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        CurrencyListBean dataBean = kCurrencyService.getCurrencyConfiguration();
        if (null == dataBean) {
            return new ArrayList<>();
        }


        // Each listed language reads its own order field. A listed language whose field is null
        // yields an empty list; there is no fallback to the default order.
        String languageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol();
        // languageSymbol must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (languageSymbol){
            case "bg_BG":
                return buildCurrencyEntities(dataBean.currencyOrder_bg_BG, dataBean, languageSymbol);
            case "bn_BD":
                return buildCurrencyEntities(dataBean.currencyOrder_bn_BD, dataBean, languageSymbol);
            case "ca_ES":
                return buildCurrencyEntities(dataBean.currencyOrder_ca_ES, dataBean, languageSymbol);
            case "cs_CZ":
                return buildCurrencyEntities(dataBean.currencyOrder_cs_CZ, dataBean, languageSymbol);
            case "da_DK":
                return buildCurrencyEntities(dataBean.currencyOrder_da_DK, dataBean, languageSymbol);
            case "de_DE":
                return buildCurrencyEntities(dataBean.currencyOrder_de_DE, dataBean, languageSymbol);
            case "el_GR":
                return buildCurrencyEntities(dataBean.currencyOrder_el_GR, dataBean, languageSymbol);
            case "en_AE":
                return buildCurrencyEntities(dataBean.currencyOrder_en_AE, dataBean, languageSymbol);
            case "en_AU":
                return buildCurrencyEntities(dataBean.currencyOrder_en_AU, dataBean, languageSymbol);
            case "en_CA":
                return buildCurrencyEntities(dataBean.currencyOrder_en_CA, dataBean, languageSymbol);
            case "en_GB":
                return buildCurrencyEntities(dataBean.currencyOrder_en_GB, dataBean, languageSymbol);
            case "en_HK":
                return buildCurrencyEntities(dataBean.currencyOrder_en_HK, dataBean, languageSymbol);
            case "en_IN":
                return buildCurrencyEntities(dataBean.currencyOrder_en_IN, dataBean, languageSymbol);
            case "en_MY":
                return buildCurrencyEntities(dataBean.currencyOrder_en_MY, dataBean, languageSymbol);
            case "en_NZ":
                return buildCurrencyEntities(dataBean.currencyOrder_en_NZ, dataBean, languageSymbol);
            case "en_PH":
                return buildCurrencyEntities(dataBean.currencyOrder_en_PH, dataBean, languageSymbol);
            case "en_SG":
                return buildCurrencyEntities(dataBean.currencyOrder_en_SG, dataBean, languageSymbol);
            case "en_US":
                return buildCurrencyEntities(dataBean.currencyOrder_en_US, dataBean, languageSymbol);
            case "es_ES":
                return buildCurrencyEntities(dataBean.currencyOrder_es_ES, dataBean, languageSymbol);
            case "fi_FI":
                return buildCurrencyEntities(dataBean.currencyOrder_fi_FI, dataBean, languageSymbol);
            case "fr_FR":
                return buildCurrencyEntities(dataBean.currencyOrder_fr_FR, dataBean, languageSymbol);
            case "hi_IN":
                return buildCurrencyEntities(dataBean.currencyOrder_hi_IN, dataBean, languageSymbol);
            case "hu_HU":
                return buildCurrencyEntities(dataBean.currencyOrder_hu_HU, dataBean, languageSymbol);
            case "id_ID":
                return buildCurrencyEntities(dataBean.currencyOrder_id_ID, dataBean, languageSymbol);
            case "it_IT":
                return buildCurrencyEntities(dataBean.currencyOrder_it_IT, dataBean, languageSymbol);
            case "ja_JP":
                return buildCurrencyEntities(dataBean.currencyOrder_ja_JP, dataBean, languageSymbol);
            case "ko_KR":
                return buildCurrencyEntities(dataBean.currencyOrder_ko_KR, dataBean, languageSymbol);
            case "ms_MY":
                return buildCurrencyEntities(dataBean.currencyOrder_ms_MY, dataBean, languageSymbol);
            case "nb_NO":
                return buildCurrencyEntities(dataBean.currencyOrder_nb_NO, dataBean, languageSymbol);
            case "nl_NL":
                return buildCurrencyEntities(dataBean.currencyOrder_nl_NL, dataBean, languageSymbol);
            case "pl_PL":
                return buildCurrencyEntities(dataBean.currencyOrder_pl_PL, dataBean, languageSymbol);
            case "pt_BR":
                return buildCurrencyEntities(dataBean.currencyOrder_pt_BR, dataBean, languageSymbol);
            case "pt_PT":
                return buildCurrencyEntities(dataBean.currencyOrder_pt_PT, dataBean, languageSymbol);
            case "ro_RO":
                return buildCurrencyEntities(dataBean.currencyOrder_ro_RO, dataBean, languageSymbol);
            case "ru_RU":
                return buildCurrencyEntities(dataBean.currencyOrder_ru_RU, dataBean, languageSymbol);
            case "si_LK":
                return buildCurrencyEntities(dataBean.currencyOrder_si_LK, dataBean, languageSymbol);
            case "sk_SK":
                return buildCurrencyEntities(dataBean.currencyOrder_sk_SK, dataBean, languageSymbol);
            case "sv_SE":
                return buildCurrencyEntities(dataBean.currencyOrder_sv_SE, dataBean, languageSymbol);
            case "ta_IN":
                return buildCurrencyEntities(dataBean.currencyOrder_ta_IN, dataBean, languageSymbol);
            case "th_TH":
                return buildCurrencyEntities(dataBean.currencyOrder_th_TH, dataBean, languageSymbol);
            case "tl_PH":
                return buildCurrencyEntities(dataBean.currencyOrder_tl_PH, dataBean, languageSymbol);
            case "tr_TR":
                return buildCurrencyEntities(dataBean.currencyOrder_tr_TR, dataBean, languageSymbol);
            case "vi_VN":
                return buildCurrencyEntities(dataBean.currencyOrder_vi_VN, dataBean, languageSymbol);
            case "zh_CN":
                return buildCurrencyEntities(dataBean.currencyOrder_zh_CN, dataBean, languageSymbol);
            case "zh_HK":
                return buildCurrencyEntities(dataBean.currencyOrder_zh_HK, dataBean, languageSymbol);
            case "zh_TW":
                return buildCurrencyEntities(dataBean.currencyOrder_zh_TW, dataBean, languageSymbol);
            // Any language not listed, for example es_MX, uses the en_BS order, and its names are
            // also resolved for en_BS rather than for the current language.
            default:
                return buildCurrencyEntities(dataBean.currencyOrder_en_BS, dataBean, "en_BS");

        }
    }


}
